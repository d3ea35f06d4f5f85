/**
 * Holds the swapped character pairs used by Machine. The first slot whose first character is
 * clearPlug marks the end of the used pairs.
 */
public class AN_PlugBoard {
  static final char clearPlug = '*';
  PlugBoardState plugboardState;
  char[][] plug_SET;
  private boolean debug_OUTPUT = false;
  
  AN_PlugBoard(int machineMode,PlugBoardState plugboardState,boolean outFlag){
    this.plugboardState = plugboardState;
    this.debug_OUTPUT = outFlag;					   
    // Mode 0 gets 13 pair slots, and any other mode gets 41.
    if(machineMode == SystemState.MODE_AlphaOnly){
      plug_SET = new char [13][2];
    }else{
      plug_SET = new char [41][2];
    }
    clearPlugSET();                                // clear plugSET
    initPlugSet();
  }
  
  void initPlugSet(){                                      // setup initial plugSET
    for(int i=0; i<plugboardState.getClearPlugIndex(); i++){
      addPlug(plugboardState.getPlug_A(i),plugboardState.getPlug_B(i));
    }
  }

  /* Add plug to AN_PlugBoard Set                                           */
  void addPlug(char cPlugA, char cPlugB){
    int tmpIndex = getClearPlugIndex();
    // When the set is full, getClearPlugIndex returns length+1, so the pair is dropped. Pairs
    // beyond this board's size from a larger PlugBoardState are lost this way.
    if(tmpIndex <= plug_SET.length){
      plug_SET[tmpIndex][0] = cPlugA;
      plug_SET[tmpIndex][1] = cPlugB;
    }
  }
  
  /* Return empty index value for next PlugSET position                     */
  int getClearPlugIndex(){
    for(int i=0; i<plug_SET.length; i++){
      if(plug_SET[i][0] == clearPlug){
        return i;
      }
    }
    // length+1 means the set is full and is never a valid index.
    return (plug_SET.length+1);
  }
  
  /* Clear all values in AN_PlugBoard Set                                    */
  void clearPlugSET(){
    for(int i=0; i<plug_SET.length; i++){
      plug_SET[i][0] = clearPlug;
      plug_SET[i][1] = clearPlug;
    }
  }
  
  /* Return AN_PlugBoard data for the specified input character              */
  char getPlug(char inKey){
    // The lookup works both ways, A to B and B to A. The first matching pair wins, and a character
    // in no pair comes back unchanged.
    for(int i=0; i<plug_SET.length; i++){
      if(plug_SET[i][0] == inKey){
        return plug_SET[i][1];
      }else
      if(plug_SET[i][1] == inKey){
        return plug_SET[i][0];
      }
    }
    return inKey;     /* - return the inKey charcter if no code found      */
  }


  /* Pass input charcter via plugboard to generate predictable char         */
  char Plugboard(char inKeyC){
    char outKeyC = getPlug(inKeyC);              // get predicable value for character code
    
    out("Plugboard             Input: " + inKeyC +
                       "                 Output: " + outKeyC);
    return outKeyC;
  }
  
  /* Pass input charcter via plugboard to generate un-predictable char      */
  char Plugboard_INV(char inKeyC){
    // This uses the same lookup as Plugboard, because swapping a pair undoes itself.
    char outKeyC = getPlug(inKeyC);              // get predicable value for character code
    
    out("Plugboard_INV         Input: " + inKeyC +
                       "                 Output: " + outKeyC);
    return outKeyC;
  }
  
  void out(String s1){
    if(debug_OUTPUT)
      System.out.println(s1);
  }

}
