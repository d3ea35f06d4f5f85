/**
 * Stores the selected reflector and its start index; the setters ignore negative values, and the
 * rotor index taken by setReflectorIndex only gates the set while getInitReflectorIndex ignores
 * its argument.
 */
public class ReflectorState{            
  int reflectorRotor = 1;
  int reflectorIndex = 0;
  
  ReflectorState(){
  }

  boolean saveFlag = false;
  boolean getSaveFlag(){ return saveFlag; }                                                                 
  void setSaveFlag(boolean flagST){ this.saveFlag = flagST; }                                           

  void setReflectorRotor(int index){
    if(index >= 0)
      this.reflectorRotor = index;
  }                                                        
  
  void setReflectorIndex(int rotorIndex, int ReflectorIndex){       
    if((rotorIndex >= 0)&&(ReflectorIndex >= 0))
      this.reflectorIndex = ReflectorIndex;  
  }  

  int getReflector(){
    return reflectorRotor;
  }
  
  int getInitReflectorIndex(int rotorIndex){
    return reflectorIndex;
  }

}
