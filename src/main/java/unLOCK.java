import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The demo's use counter. The ciphers used so far are kept in a small file in the user's home
 * directory, so the count survives a restart; no file means a fresh demo. Only a key accepted by
 * the maker's key check ends the demo.
 */
public class unLOCK {
  private static int demoMaxTick = 20;
  int demoTick = 0;
  boolean unLockB = false;
  File tickFILE = new File(System.getProperty("user.home"), ".cipherPAD.demo");
  private boolean debug_OUTPUT = false;

  unLOCK(){
    if(tickFILE.exists()){
      try{
        demoTick = Math.max(0, Integer.parseInt(Files.readString(tickFILE.toPath()).trim()));
      }catch(Exception e){
        demoTick = demoMaxTick;                    // an unreadable count is a used-up demo
      }
    }
  }

  int getDemoMaxTick(){
    return demoMaxTick;
  }

  int getDemoTick(){
    return demoTick;
  }

  boolean isDemoExpB(){
    return !unLockB && demoTick >= demoMaxTick;
  }

  /* Count one cipher run */
  void incDemoTick(){
    demoTick++;
    try{
      Files.writeString(tickFILE.toPath(), "" + demoTick);
    }catch(IOException e){
      out("unLOCK: count not saved: " + e);
    }
  }

  /* Hand a validation key to the maker's key check; an empty key is refused */
  boolean setValidationKEY(String key){
    boolean keyOK = key.length() > 0 && KeyCHECK.isKeyVALID(key);
    if(keyOK)
      unLockB = true;
    return keyOK;
  }

  void out(String s1){
    if(debug_OUTPUT)
      System.out.println(s1);
  }

}
