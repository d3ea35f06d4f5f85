/**
 * Holds the plug pairs the user has set, packed from index 0 upward, with '*' marking free slots;
 * setPlug fills the first free slot, clearPlug empties one and shifts later pairs down, and each
 * of these changes sets the save flag. getPlug_A and getPlug_B return '*' for a position past the
 * end.
 */
public class PlugBoardState{
  char[][] plug_SET = new char [31][2];  
  static final char clearPlug = '*';
  
  PlugBoardState(){
    clearPlugSET();
  }
  
  boolean saveFlag = false;
  boolean getSaveFlag(){ return saveFlag; }                                                                 
  void setSaveFlag(boolean flagST){ this.saveFlag = flagST; }                                              
  
  char getPlug_A(int pos){                                                                          
  
   if(pos<plug_SET.length){
     return plug_SET[pos][0];
   }else
     return clearPlug;
  }
  char getPlug_B(int pos){                                                                          
 
     if(pos<plug_SET.length)
       return plug_SET[pos][1];
     else
       return clearPlug;
  }
  
  void clearPlug(int pos){                                                                           
       plug_SET[pos][0] = clearPlug;
       plug_SET[pos][1] = clearPlug;
       setSaveFlag(true);
       try{
         reorderPlugSet();
       }catch(Exception e){
  
       }
  }
  
  void reorderPlugSet(){
    // Shifts later pairs down one slot into the first free one; clearing slot 1 of three pairs
    // moves pair 2 into slot 1. Clearing the last slot makes this index run past the end, and
    // clearPlug's empty catch absorbs the exception.
    if(plug_SET[getClearPlugIndex()+1][0] != clearPlug){
      for(int i=getClearPlugIndex(); i < plug_SET.length -1 ;i++){
        plug_SET[i][0] = plug_SET[i+1][0];
        plug_SET[i][1] = plug_SET[i+1][1];
      } 
      plug_SET[plug_SET.length - 1][0] = clearPlug;
      plug_SET[plug_SET.length - 1][1] = clearPlug;
    }                                                  
  }
  
   void clearPlugSET(){                                                                              
     for(int i=0; i<plug_SET.length; i++){
       plug_SET[i][0] = clearPlug;
       plug_SET[i][1] = clearPlug;
     }
  }
  
  int getClearPlugIndex(){                                                                          
    for(int i=0; i<plug_SET.length; i++){
      if(plug_SET[i][0] == clearPlug){
        return i;
      }
    }
    return plug_SET.length;
  }
  
  /**
   * With all 31 slots full the index is 31 and the write throws.
   */
  void setPlug(char cPlugA, char cPlugB){
    // The number of Plugs is limited to 31.
    int tmpIndex = getClearPlugIndex();
    plug_SET[tmpIndex][0] = cPlugA;
    plug_SET[tmpIndex][1] = cPlugB;
    setSaveFlag(true);

  }
  
}
