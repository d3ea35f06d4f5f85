/**
 * The three reflectors used by Machine. Each pairs every character of the mode's alphabet with
 * another one, none with itself: entry i of a row is the partner of the alphabet's character i.
 */
public class AN_Reflector {
  static String[][] reflector_SET = {
    {"poilxkjucgfdqvbamztshnyewr",
     "pjgeducqrbxmlvyahiwzfnskot",
     "jizsqprybatnwlufegdkoxmvhc"},
    {"dWMal72VA89eyB1FUCz3wXuLmsinrZYpQO564xcTHSG0PNqhbvEDRogtKIJfjk",
     "8J3TMBmZDsR7gXywK9jv4tpUoP5fHi620CQbqOeVLzIkWdxNSn1hGYFcuAElar",
     "Ewx0iuJAe3m8kD2KZLOWfRbc7UhYXnaVHG5gprQSs1MvN4zFtCBqdPojTI9yl6"}};
  String alpha;
  String[] reflector_WIRE;
  int reflector_Index = 0;
  private boolean debug_OUTPUT = false;

  AN_Reflector(int mtype,ReflectorState reflectorState,boolean outFlag){
    this.debug_OUTPUT = outFlag;
    alpha = AN_Rotor.alpha_SET[mtype == SystemState.MODE_AlphaOnly ? 0 : 1];
    reflector_WIRE = reflector_SET[mtype == SystemState.MODE_AlphaOnly ? 0 : 1];
    reflector_Index = reflectorState.getInitReflectorIndex(0);
  }

  /* Turned as a rotor is, a pairing stays its own inverse */
  char Reflector(int reflector, char c){
    char outKeyC = AN_Rotor.wireFWD(alpha, reflector_WIRE[reflector], reflector_Index, c);
    out("Reflector             Input: " + c + "                 Output: " + outKeyC);
    return outKeyC;
  }

  void out(String s1){
    if(debug_OUTPUT)
      System.out.println(s1);
  }

}
