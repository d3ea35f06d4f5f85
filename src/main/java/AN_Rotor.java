/**
 * The three rotors and the gamma/beta wheel used by Machine. Each rotor type is a fixed wiring, one
 * permutation of the mode's alphabet: types 0-6 are the rotors placed in the slots, types 7 and 8
 * the gamma/beta wheels. Mode 0 works over a-z, any other mode over a-z, A-Z and 0-9.
 */
public class AN_Rotor {
  static String[] alpha_SET = {"abcdefghijklmnopqrstuvwxyz",
                               "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"};
  static String[][] rotor_SET = {
    {"wtnexhcpsdyobkuvmjfqglriaz",
     "uxzongajimeqpvklfhdbsrywtc",
     "njhovrzxidgkymlcqwepasbutf",
     "shckbzvofywtiargnqdjlxmpue",
     "kmishadbxtegufcnqzpwoyjlvr",
     "owqhcmgznusieldxkyfrbvtpaj",
     "lfhrqsokyxeztjviwudmgbpanc",
     "oztvwdfesqkhpurbajcygxinlm",
     "zyvkxirqpohusmftagwdejnlbc"},
    {"2QWuXcNYT4Ulb8nL7hKpViCRayszwGetm695kjSJAHM3IDoq0gFPExrfd1OZvB",
     "RYb9cQ3VjHFoBKLPlngfq02dESasGw1J7NTIkxeiZWXUurpzvy4M85AhDOm6Ct",
     "Ao1kH2pjvc6leM8ZIXKsbRNiVg0nmBYUT7rqC45OSuEWh3ayztGJ9DFxfPQLwd",
     "16Bi7PZKLgshIHFpl09jOaQvoDeA2yVtdCzYbGfTJr48w5kSxNUun3EXWmqMcR",
     "AB8htHYSdwPO1nEVRX60uQDM7GZIqrx2yFmL49Cbao5iU3glKpkeNcjvWJTsfz",
     "k07IpdqKCmxTOEYnXghQa2DuHRPoAtGcebl9F3jNUzWMv54sZ8BirVJy6L1fwS",
     "oWByu6pMq5wjtxcQCAK97vTlRJzsehgG8ndXLOYUbi3D0EVZHr4FSkfa1I2NPm",
     "pCmRy1gbFoGjAtar2HVw3k6hIEfD9KPTvMilBQqJdneWXuO780NZY4sx5cSzUL",
     "uD3Ub4gaSKxfE0tTy1FrkWOw9XlGni76Qsce8ZJqBMRm2V5HAoNCIjpPYhzdLv"}};
  String alpha;
  String[] rotor_WIRE;
  int[] rotor_Index = {0,0,0};
  int[] restore_Index = {0,0,0};
  int rotorGamaBeta_Index = 0;
  private boolean debug_OUTPUT = false;

  AN_Rotor(int mtype,RotorState rotorState,boolean outFlag){
    this.debug_OUTPUT = outFlag;
    alpha = alpha_SET[mtype == SystemState.MODE_AlphaOnly ? 0 : 1];
    rotor_WIRE = rotor_SET[mtype == SystemState.MODE_AlphaOnly ? 0 : 1];
    for(int i=0; i<rotor_Index.length; i++)
      rotor_Index[i] = rotorState.getInitRotorIndex(i);
    rotorGamaBeta_Index = rotorState.getRotorBetaGamaIndex();
  }

  /* Pass c through a wiring turned to poz; a character outside alpha throws, so Machine copies it */
  static char wireFWD(String alpha, String wire, int poz, char c){
    int n = alpha.length(), i = alpha.indexOf(c);
    if(i < 0)
      throw new IllegalArgumentException("not in alphabet: " + c);
    char w = wire.charAt((i + poz % n) % n);
    return alpha.charAt((alpha.indexOf(w) - poz % n + n) % n);
  }

  /* The exact inverse of wireFWD */
  static char wireINV(String alpha, String wire, int poz, char c){
    int n = alpha.length(), i = alpha.indexOf(c);
    if(i < 0)
      throw new IllegalArgumentException("not in alphabet: " + c);
    int j = wire.indexOf(alpha.charAt((i + poz % n) % n));
    return alpha.charAt((j - poz % n + n) % n);
  }

  char getRotor_FWD(int slot, int rotorType, char c){
    char outKeyC = wireFWD(alpha, rotor_WIRE[rotorType], rotor_Index[slot], c);
    out("Rotor_FWD " + slot + "           Input: " + c + "                 Output: " + outKeyC);
    return outKeyC;
  }

  char getRotor_INV(int slot, int rotorType, char c){
    char outKeyC = wireINV(alpha, rotor_WIRE[rotorType], rotor_Index[slot], c);
    out("Rotor_INV " + slot + "           Input: " + c + "                 Output: " + outKeyC);
    return outKeyC;
  }

  /* The gamma/beta wheel does not step */
  char getRotorGamaBeta_FWD(int rotorType, char c){
    char outKeyC = wireFWD(alpha, rotor_WIRE[rotorType], rotorGamaBeta_Index, c);
    out("RotorGamaBeta_FWD     Input: " + c + "                 Output: " + outKeyC);
    return outKeyC;
  }

  char getRotorGamaBeta_INV(int rotorType, char c){
    char outKeyC = wireINV(alpha, rotor_WIRE[rotorType], rotorGamaBeta_Index, c);
    out("RotorGamaBeta_INV     Input: " + c + "                 Output: " + outKeyC);
    return outKeyC;
  }

  /* Step a slot; coming back round to 0 steps the slot to its left, like an odometer */
  void incRotor(int slot){
    rotor_Index[slot] = (rotor_Index[slot] + 1) % alpha.length();
    if(rotor_Index[slot] == 0 && slot > 0)
      incRotor(slot - 1);
  }

  void setRestoreRotor(){
    System.arraycopy(rotor_Index, 0, restore_Index, 0, rotor_Index.length);
  }

  void decRotor(){
    System.arraycopy(restore_Index, 0, rotor_Index, 0, rotor_Index.length);
  }

  void out(String s1){
    if(debug_OUTPUT)
      System.out.println(s1);
  }

}
