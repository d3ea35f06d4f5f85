/**
 * Keeps the rotor settings: the type in each of three positions, the gamma/beta selection and the
 * current start indexes, plus three snapshot sets of those indexes. presetContinueData fills the
 * base and continue copies from the current indexes, and resetContinueData copies the base back.
 * Machine.run fills the original and continue copies from the live rotor before a run, loads the
 * continue copy into the current indexes at each block, and loads the original copy back at the
 * end. Setters reject negative arguments but do not check upper bounds.
 */
public class RotorState{                                                               
  int rotors;                                                                               
  private static int rotorMax = 2;                                                                  
  int[] rotorORDER = {0,1,2};
  /**
   * Gamma/beta selection; getKeyENCODE adds 7 to it when picking the stage.
   */
  int BetaGama=0;
  
  // for storing rotor and gama/beta characteristics
  int[] rotorIndex = {0,0,0};
  int rotorBetaGamaIndex = 0;
  
   // for continueous operation
  int[] Cont_rotorIndex = {0,0,0};
  /**
   * Continue copy: written by setContinueData, presetContinueData and resetContinueData, and read
   * into rotorIndex by getContinueData.
   */
  int Cont_rotorBetaGamaIndex = 0;
  /**
   * Original copy: the positions at the start of Machine.run, written back to rotorIndex by
   * getOriginalData.
   */
  int[] Orig_rotorIndex = {0,0,0};
  int Orig_rotorBetaGamaIndex = 0;
  /**
   * Base copy: written only by presetContinueData and read by resetContinueData to rewind both the
   * continue copy and the current indexes.
   */
  int[] Base_rotorIndex = {0,0,0};
  int Base_rotorBetaGamaIndex = 0;
  
  RotorState(){
    // rotors is 3, the number of positions in rotorORDER and rotorIndex; init does nothing.
    this.rotors = rotorMax+1;
    init();
  }                                                                 

  void init(){
  }
  
  boolean saveFlag = false;
  boolean getSaveFlag(){ return saveFlag; }                                                                 
  void setSaveFlag(boolean flagST){ this.saveFlag = flagST; }                                              

  /**
   * Only negatives are rejected; a rotor number above 2 throws ArrayIndexOutOfBoundsException.
   */
  void setRotorIndex(int rotor,int index){                                                                       
    if((rotor >= 0)&&(index >= 0))
      rotorIndex[rotor] = index;
  }                                                            

  void setRotorBetaGamaIndex(int index){                                                             
    if(index >= 0)
      rotorBetaGamaIndex = index;
  }                                                  

  void setRotor(int rotorIndex,int rotorType){
    if((rotorIndex >= 0)&&(rotorType >= 0))
      rotorORDER[rotorIndex] = rotorType;
  }                                                            

  void setBetaGama(int BetaGamaIndex){                        
    if(BetaGamaIndex >= 0)
      BetaGama = BetaGamaIndex;
  }
  
  int getBetaGama(){                                                                     
    return BetaGama;
  }

  int getRotorBetaGamaIndex(){                                                             
    return rotorBetaGamaIndex;
  }                                                  

  int getRotorOrder(int r){                                                                      
    return rotorORDER[r];
  }                                                                   

  int getRotorOrderLength(){                                                                         
    return rotorORDER.length;
  }                                                      

  /**
   * Returns the position holding rotor type r; with duplicates the last match wins, and 0 comes
   * back both for position 0 and for an absent type. Example: order {2,0,1} with r = 1 gives 2.
   */
  int getRotorOrderPoz(int r){
                                                           
    int q=0;
    for(int i=0;i<rotorIndex.length;i++){
       if(r == rotorORDER[i]) 
         q = i;
    }   
    return q;      
  }                                                                                      

  int getInitRotorIndex(int q){                                                                       
    return rotorIndex[q];
  
  }                                                     

  /**
   * Call before a series of runs; resetContinueData later rewinds to these values.
   */
  void presetContinueData(){
    Cont_rotorIndex[0] = rotorIndex[0];
    Cont_rotorIndex[1] = rotorIndex[1];
    Cont_rotorIndex[2] = rotorIndex[2];
    Cont_rotorBetaGamaIndex = rotorBetaGamaIndex;
    Base_rotorIndex[0] = rotorIndex[0];
    Base_rotorIndex[1] = rotorIndex[1];
    Base_rotorIndex[2] = rotorIndex[2];
    Base_rotorBetaGamaIndex = rotorBetaGamaIndex;    
  }

  void resetContinueData(){
    Cont_rotorIndex[0] = Base_rotorIndex[0];
    Cont_rotorIndex[1] = Base_rotorIndex[1];
    Cont_rotorIndex[2] = Base_rotorIndex[2];
    Cont_rotorBetaGamaIndex = Base_rotorBetaGamaIndex;
    
    rotorIndex[0] = Base_rotorIndex[0];
    rotorIndex[1] = Base_rotorIndex[1];
    rotorIndex[2] = Base_rotorIndex[2];
    rotorBetaGamaIndex = Base_rotorBetaGamaIndex;
  }  
  
  /**
   * Only the continue copy changes; rotorIndex keeps its values until getContinueData.
   */
  void setContinueData(
                                    int rotorIndexa, 
                                    int rotorIndexb, 
                                    int rotorIndexc,          
                                    int rotorBetaGamaIndexa){

     Cont_rotorIndex[0] = rotorIndexa;
     Cont_rotorIndex[1] = rotorIndexb;
     Cont_rotorIndex[2] = rotorIndexc; 
     Cont_rotorBetaGamaIndex = rotorBetaGamaIndexa;
  }
  
  /**
   * Unlike getOriginalData, this marks the state as needing a save.
   */
  void getContinueData(){
        
    rotorIndex[0] = Cont_rotorIndex[0];
    rotorIndex[1] = Cont_rotorIndex[1];
    rotorIndex[2] = Cont_rotorIndex[2];
    rotorBetaGamaIndex = Cont_rotorBetaGamaIndex;
    setSaveFlag(true);
  }
  
  void setOriginalData(
                                    int rotorIndexa, 
                                    int rotorIndexb, 
                                    int rotorIndexc,          
                                    int rotorBetaGamaIndexa){
                                    
                                    
    Orig_rotorIndex[0] = rotorIndexa;
    Orig_rotorIndex[1] = rotorIndexb;
    Orig_rotorIndex[2] = rotorIndexc; 
    Orig_rotorBetaGamaIndex = rotorBetaGamaIndexa;
     

  }
  void getOriginalData(){
    rotorIndex[0] = Orig_rotorIndex[0];
    rotorIndex[1] = Orig_rotorIndex[1];
    rotorIndex[2] = Orig_rotorIndex[2];
    rotorBetaGamaIndex = Orig_rotorBetaGamaIndex;
  }




}
