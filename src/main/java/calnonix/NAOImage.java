/*
 * Holds one frame as packed YUV bytes and converts pixels to and from RGB. Each row y takes
 * 3*true_X bytes, holding its Y samples, then its V samples, then its U samples, so a loader must
 * set true_X, true_Y and a buffer of at least true_X*true_Y*3 bytes. copyNAOImage, placeFrame and
 * saveJPEG walk every pixel through the component accessors and the colour conversions.
 */
package calnonix;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public abstract class NAOImage{
    public static final int MAX_VALUE=256;
    public static final int DIMENSIONS=3;
    /**
     * Width and height in pixels; every index computation relies on them matching the buffer
     * passed to setImgData.
     */
    public int true_X,true_Y;
    private byte [] imgData;
    public abstract void loadFromSource(String file)throws IOException; //abstract loadFromSource(String);
    public byte[]getImgData(){return imgData;} //byte[]getImgData()
    public void setImgData(byte[] space){imgData=space;} //end setImgData(byte [])
    public byte Ycomponent(int x, int y){
        // Row y starts at 3*true_X*y and Y fills its first true_X bytes, so with true_X=176 pixel
        // (2,1) is byte 530.
        return imgData[true_X*y*3+x];
    }//end Ycomponent(int x, int y)
    public void setYcomponent(int x, int y,byte value){
        imgData[true_X*y*3+x]=value;
    }//end setYcomponent(int x, int y,byte)
    public byte Ucomponent(int x, int y){
        // U is the third block of the row, after Y and V.
        return imgData[true_X*y*3+2*true_X+x];
    }//end Ucomponent(int x, int y)
    public void setUcomponent(int x, int y,byte value){
        imgData[true_X*y*3+2*true_X+x]=value;
    }//end setUcomponent(int x, int y,byte)
    public byte Vcomponent(int x, int y){
        // V is the second block of the row, starting true_X bytes in.
        return imgData[true_X*y*3+true_X+x];
    }//end Vcomponent(int x, int y)
    public void setVcomponent(int x, int y,byte value){
        imgData[true_X*y*3+true_X+x]=value;
    }//end setVcomponent(int x, int y,byte)
    //end Y,U,V;
    public int intYcomponent(int x, int y){
        return unsignedConvert(Ycomponent(x,y));
    }
    public int intUcomponent(int x, int y){
        return unsignedConvert(Ucomponent(x,y));
    }
    public int intVcomponent(int x, int y){
        return unsignedConvert(Vcomponent(x,y));
    }
    //intY, U, and V
    public int unsignedConvert(byte signedValue){
        // Reads a byte as 0..255, so -1 becomes 255.
        int temp;
        if(signedValue<0)
            temp=signedValue+256;
        else
            temp=signedValue;
        return temp;
    }//end unsignedConvert(byte)
    public Color YUVToRGB(byte Y,byte U, byte V){
        int y=unsignedConvert(Y);
        int u=unsignedConvert(U);
        int v=unsignedConvert(V);
        // U and V are centred on 128 and rescaled; with Y=100, U=128, V=200, u is 0 and v is
        // 72*158/128=88, giving r=200, g=49, b=100.
        u=(u-128)*112/128;
        v=(v-128)*158/128;
        int r=y+(int)(1.14*v);
        int g=y-(int)(0.394*u+0.581*v);
        int b=y+(int)(2.032*u);
        // Each channel is clamped to 0..255 because the sums can leave that range.
        r=(r>255)?255:(r<0)?0:r;
        g=(g>255)?255:(g<0)?0:g;
        b=(b>255)?255:(b<0)?0:b;
        return new Color((float)(r/255.0),(float)(g/255.0),(float)(b/255.0));
    }
    private void setSpace(NAOImage target){
        target.true_X=true_X;
        target.true_Y=true_Y;
        // The target's dimensions are replaced and it gets a new zeroed buffer sized for this
        // image.
        target.imgData=new byte[true_X*true_Y*DIMENSIONS];
    }
    public void copyNAOImage(NAOImage target){
        setSpace(target);
        for(int x=0;x<true_X;x++){
            for(int y=0;y<true_Y;y++){
                target.setYcomponent(x,y,Ycomponent(x,y));
                target.setUcomponent(x,y,Ucomponent(x,y));
                target.setVcomponent(x,y,Vcomponent(x,y));
            }
        }
    }
    /**
     * Writes into target a copy of this image whose outer frameSize pixels on each side are
     * painted theColor; with frameSize 0 it is a plain copy.
     */
    public void placeFrame(NAOImage target,int frameSize, Color theColor){
        setSpace(target);
        for(int x=0;x<true_X;x++){
            for(int y=0;y<true_Y;y++){
                if(x<frameSize || x>true_X-1-frameSize || y<frameSize 
                    || y>true_Y-1-frameSize){
                    target.setPixel(x,y,theColor);
                }else{
                    target.setYcomponent(x,y,Ycomponent(x,y));
                    target.setUcomponent(x,y,Ucomponent(x,y));
                    target.setVcomponent(x,y,Vcomponent(x,y));
                }
            }
        }
    }
    public void setPixel(int x, int y,Color the_color){
        // Colour channels are 0..255, so the byte cast turns values above 127 negative; the get_
        // methods undo this with unsignedConvert.
        byte 
            redColor=(byte)the_color.getRed(),
            greenColor=(byte)the_color.getGreen(),
            blueColor=(byte)the_color.getBlue();
        setYcomponent(x,y,get_Y(redColor,greenColor,blueColor));
        setUcomponent(x,y,get_U(redColor,greenColor,blueColor));
        setVcomponent(x,y,get_V(redColor,greenColor,blueColor));
    }
    public byte get_Y(byte Rval, byte Gval, byte Bval){
        int 
            r=unsignedConvert(Rval),
            g=unsignedConvert(Gval),
            b=unsignedConvert(Bval),
            y=(int) (r*0.299+g*0.587+b*0.114);
        y=(y>255)?255:(y<0)?0:y;
        return (byte)y;
    }
    public byte get_U(byte Rval, byte Gval, byte Bval){
        int 
            r=unsignedConvert(Rval),
            g=unsignedConvert(Gval),
            b=unsignedConvert(Bval),
            y=(int) (r*0.299+g*0.587+b*0.114),
            u=(int) (0.492*(b-y));
        // The chroma is scaled to the stored range, then offset by 128 with byte wraparound: pure
        // blue gives y=29, u=111, then 126, stored as unsigned 254.
        u=u*128/112;
        u=(u>127)?127:(u<-128)?-128:u;
        byte U=(byte)u;
        U+=128;
        return U;
    }
    public byte get_V(byte Rval, byte Gval, byte Bval){
        int 
            r=unsignedConvert(Rval),
            g=unsignedConvert(Gval),
            b=unsignedConvert(Bval),
            y=(int) (r*0.299+g*0.587+b*0.114),
            v=(int) (0.877*(r-y));
        // Same scaling and 128 offset as get_U, using the 158 factor that YUVToRGB divides out for
        // V.
        v=v*128/158;
        v=(v>127)?127:(v<-128)?-128:v;
        byte V=(byte)v;
        V+=128;
        return V;
    }
    /**
     * Converts each pixel to RGB and writes the frame as a JPEG to fileName, deleting any existing
     * file first; an IOException is logged, not thrown.
     */
    public void saveJPEG(String fileName){
        try {
            BufferedImage b= new BufferedImage(true_X, true_Y,BufferedImage.TYPE_3BYTE_BGR);
            for (int y=0;y<true_Y;y++){
                for (int x=0;x<true_X;x++){
                    Color c=this.YUVToRGB(this.Ycomponent(x,y), this.Ucomponent(x,y),this.Vcomponent(x, y));
                    b.setRGB(x,y,c.getRGB());
                }
            }
            File outFile= new File(fileName);
            b.createGraphics();
            Iterator<ImageWriter> imageWriters=ImageIO.getImageWritersByFormatName("jpeg");
            // Uses the first writer ImageIO returns for the jpeg format.
            ImageWriter imageWriter=imageWriters.next();
            outFile.delete();
            try(ImageOutputStream ios= ImageIO.createImageOutputStream(outFile)){
                imageWriter.setOutput(ios);
                imageWriter.write(b);
            }finally{
                // The writer is disposed even when writing fails.
                imageWriter.dispose();
            }
        } catch (IOException ex) {
            Logger.getLogger(NAOImage.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}//end abstract class NAOImage;
