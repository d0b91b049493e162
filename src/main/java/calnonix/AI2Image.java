package calnonix;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class AI2Image extends NAOImage{
    public AI2Image(){
    }
    public void loadFromSource(String file) throws IOException{
        // Every failure, including a missing file, is passed on as an IOException; the size and
        // the data change only once the whole frame has been read.
        try(FileInputStream fis= new FileInputStream(new File(file))){
            int i=0;
            // width and height are stored as little-endian ints in the last 8 bytes
            fis.skip(fis.available()-8);
            byte [] arrayX= new byte[4];
            byte [] arrayY= new byte[4];
            fis.read(arrayX);
            fis.read(arrayY);
            i=0;
            int pos=3;
            // Byte 3 is the most significant, so trailer bytes B0 00 00 00 give 176.
            i+=unsignedByteToInt(arrayX[pos--])<<24;
            i+=unsignedByteToInt(arrayX[pos--])<<16;
            i+=unsignedByteToInt(arrayX[pos--])<<8;
            i+=unsignedByteToInt(arrayX[pos--]);
            int sizeX=i;
            i=0;
            pos=3;
            i+=unsignedByteToInt(arrayY[pos--])<<24;
            i+=unsignedByteToInt(arrayY[pos--])<<16;
            i+=unsignedByteToInt(arrayY[pos--])<<8;
            i+=unsignedByteToInt(arrayY[pos--]);
            int sizeY=i;
            fis.close();
            // Pixel data starts at byte 0, so a fresh stream is opened instead of seeking back.
            try(FileInputStream secondFis= new FileInputStream(new File(file))){
                byte [] inputData= new byte[sizeX*sizeY*DIMENSIONS];
                secondFis.read(inputData);
                setImgData(inputData);
            }
            true_X=sizeX;
            true_Y=sizeY;
        }catch(Exception e){
            throw new IOException("Some reading error",e);
        }
    }//end loadFromSource(String);

    /**
     * Maps -128..-1 to 128..255, e.g. -1 becomes 255; non-negative bytes pass through.
     */
    public static int unsignedByteToInt(byte b){
        if(b<0) return 256+b;
        return b;
    }//end unsignedByteToInt(byte)

}//end class AI2Image;
