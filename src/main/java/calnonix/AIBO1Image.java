package calnonix;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class AIBO1Image extends NAOImage{
    public static final int MAX_RES_X=176;
    public static final int MAX_RES_Y=144;
    /**
     * Set before loading because loadFromSource sizes its buffer from them: 176*144*3 = 76032
     * bytes.
     */
    public AIBO1Image(){
        true_X=MAX_RES_X;
        true_Y=MAX_RES_Y;
    }//end default constructor
    public void loadFromSource(String file) throws IOException{
        // Any failure is passed on as an IOException, leaving the previous image data.
        try(FileInputStream fis= new FileInputStream(new File(file))){
            byte [] inputData= new byte[true_X*true_Y*DIMENSIONS];
	    System.out.println("To read image "+true_X+" by "+true_Y);
            fis.read(inputData);
            setImgData(inputData);
        }catch(Exception e){
            throw new IOException("Some reading error",e);
        }
    }//end loadFromSource(String);
}//end class AIBO1image
