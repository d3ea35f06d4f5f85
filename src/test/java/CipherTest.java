/*
 * Tests drive the cipher engine the way the window's Cipher button does: continue data is taken
 * from RotorState, a new Machine is built and run. Between runs the rotor positions carry over, so
 * checkRoundTrip restarts from the key before each run that must match. The three state objects
 * are fields, and JUnit makes a new test instance for each test method, so every test starts from
 * fresh state.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JProgressBar;

import org.junit.Test;

/** The cipher engine as the window runs it: continue data, a new Machine, run. */
public class CipherTest {
  RotorState rotorState = new RotorState();
  ReflectorState reflectorState = new ReflectorState();
  PlugBoardState plugboardState = new PlugBoardState();

  String cipher(int mode, String text, JProgressBar bar){
    rotorState.getContinueData();
    return new Machine(mode, mode, rotorState, reflectorState, plugboardState).run(true, text, bar, 0);
  }

  /* Ciphers plain from the key; checks that no character of the alphabet stays itself, that the
     others do not step the rotors, and that the same key reads the message back */
  String checkRoundTrip(int mode, String plain, String notCiphered){
    rotorState.presetContinueData();
    String coded = cipher(mode, plain, null);
    for(int i=0; i<plain.length(); i++)
      if(!String.valueOf(plain.charAt(i)).matches(notCiphered))
        assertNotEquals(plain.charAt(i), coded.charAt(i));
    rotorState.resetContinueData();
    // Removing the copied characters from both texts and ciphering what is left must give the same
    // letters; this only holds if copied characters never step the rotors.
    assertEquals(coded.replaceAll(notCiphered, ""), cipher(mode, plain.replaceAll(notCiphered, ""), null));
    rotorState.resetContinueData();
    // The reflector makes the machine its own inverse, so ciphering the coded text from the same
    // key gives the plain text back.
    assertEquals(plain, cipher(mode, coded, null));
    return coded;
  }

  @Test
  public void alphaOnlyKeepsCaseAndCopiesOtherCharacters(){
    plugboardState.setPlug('a', 'q');
    plugboardState.setPlug('t', 'e');
    rotorState.setRotor(0, 6);
    rotorState.setRotorIndex(1, 30);
    reflectorState.setReflectorIndex(0, 4);
    String plain = "Attack at Dawn, 42 ships! Bring the Maps; ok?";
    String coded = checkRoundTrip(0, plain, "[^a-zA-Z]");
    // Every capital becomes U and every small letter becomes l, so equal shapes mean each letter
    // kept its case and each other character was copied as it was.
    assertEquals(plain.replaceAll("[A-Z]", "U").replaceAll("[a-z]", "l"),
                 coded.replaceAll("[A-Z]", "U").replaceAll("[a-z]", "l"));
  }

  @Test
  public void alphaNumericCiphersDigitsThroughTheGamaBetaWheel(){
    plugboardState.setPlug('a', '1');
    plugboardState.setPlug('Z', 'q');
    rotorState.setRotorIndex(2, 61);
    reflectorState.setReflectorRotor(2);
    String plain = "Meet at 10:45, Pier 9 ~ Zone B!";
    String coded = checkRoundTrip(1, plain, "[^a-zA-Z0-9]");
    rotorState.setBetaGama(1);
    rotorState.setRotorBetaGamaIndex(7);
    // A different gamma/beta wheel and position must change the output, which shows the wheel
    // takes part in mode 1.
    assertNotEquals(coded, checkRoundTrip(1, plain, "[^a-zA-Z0-9]"));
  }

  @Test
  public void longTextRunsInChunksThatContinue(){
    String plain = "the quick brown fox jumps over a lazy dog ".repeat(300);
    rotorState.presetContinueData();
    String whole = cipher(0, plain, null);
    int chunkSIZE = Machine.chunkSIZE;
    // chunkSIZE is static, so it is restored in finally and other tests see the usual size.
    Machine.chunkSIZE = 5000;
    try{
      JProgressBar bar = new JProgressBar(0, plain.length());
      rotorState.resetContinueData();
      assertEquals(whole, cipher(0, plain, bar));
      // The text is 42 × 300 = 12600 characters, cut into chunks of 5000, 5000 and 2600; a value
      // above 10000 means the bar moved on during the third chunk.
      assertTrue(bar.getValue() > 10000);
    }finally{
      Machine.chunkSIZE = chunkSIZE;
    }
  }

  @Test
  public void rotorsStepLikeAnOdometer(){
    rotorState.setRotorIndex(1, 25);
    rotorState.setRotorIndex(2, 25);
    AN_Rotor rotor = new AN_Rotor(0, rotorState, false);
    // From {0,25,25}, slot 2 wraps to 0 and steps slot 1, which wraps too and steps slot 0 to 1.
    rotor.incRotor(2);
    assertArrayEquals(new int[]{1, 0, 0}, rotor.rotor_Index);
  }
}
