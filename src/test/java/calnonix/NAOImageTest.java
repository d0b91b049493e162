/*
 * Tests shared frame behaviour on a repeatable random AIBO1 frame: YUV colour conversion through
 * setPixel and YUVToRGB, copying into another image type, drawing a border with placeFrame, and
 * JPEG output. Helpers compare colours channel by channel within a tolerance and turn a stored
 * pixel's Y, U and V into a Color.
 */
package calnonix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NAOImageTest{
    @TempDir Path dir;

    /**
     * Seed 7 makes the 76032 bytes, and so each test's frame, the same on every run.
     */
    static AIBO1Image randomFrame(){
        byte[] data=new byte[76032];
        new Random(7).nextBytes(data);
        AIBO1Image image=new AIBO1Image();
        image.setImgData(data);
        return image;
    }

    static void assertNear(Color expected,Color actual,int error){
        assertTrue(Math.abs(expected.getRed()-actual.getRed())<=error
            && Math.abs(expected.getGreen()-actual.getGreen())<=error
            && Math.abs(expected.getBlue()-actual.getBlue())<=error,expected+" vs "+actual);
    }

    static Color colourAt(NAOImage image,int x,int y){
        return image.YUVToRGB(image.Ycomponent(x,y),image.Ucomponent(x,y),image.Vcomponent(x,y));
    }

    @Test
    void setPixelRoundTripsAndExtremesClamp(){
        AIBO1Image image=randomFrame();
        Color orange=new Color(200,100,50);
        image.setPixel(5,2,orange);
        // Storing a colour as YUV and converting back loses precision, so up to 6 per channel is
        // allowed.
        assertNear(orange,colourAt(image,5,2),6);
        // At the extremes, red and blue must clamp to 255 and 0 rather than wrap.
        Color high=image.YUVToRGB((byte)255,(byte)255,(byte)255);
        Color low=image.YUVToRGB((byte)0,(byte)0,(byte)0);
        assertEquals(255,high.getRed());
        assertEquals(255,high.getBlue());
        assertEquals(0,low.getRed());
        assertEquals(0,low.getBlue());
    }

    @Test
    void copyGivesEqualDataInItsOwnArray(){
        AIBO1Image image=randomFrame();
        AI2Image copy=new AI2Image();
        image.copyNAOImage(copy);
        assertArrayEquals(image.getImgData(),copy.getImgData());
        assertNotSame(image.getImgData(),copy.getImgData());
    }

    @Test
    void placeFrameColoursAllFourSidesEvenly(){
        AIBO1Image image=randomFrame();
        AIBO1Image framed=new AIBO1Image();
        image.placeFrame(framed,3,Color.RED);
        // The expected border colour is whatever YUV setPixel stores for red, read from pixel 0,0
        // of a second frame.
        AIBO1Image red=randomFrame();
        red.setPixel(0,0,Color.RED);
        for(int x=0;x<176;x++){
            for(int y=0;y<144;y++){
                // A border of 3 covers columns 0-2 and 173-175 and rows 0-2 and 141-143; every
                // other pixel must keep its source value.
                boolean edge=x<3 || x>=173 || y<3 || y>=141;
                NAOImage source=edge?red:image;
                int sx=edge?0:x, sy=edge?0:y;
                String at=x+","+y;
                assertEquals(source.Ycomponent(sx,sy),framed.Ycomponent(x,y),at);
                assertEquals(source.Ucomponent(sx,sy),framed.Ucomponent(x,y),at);
                assertEquals(source.Vcomponent(sx,sy),framed.Vcomponent(x,y),at);
            }
        }
    }

    @Test
    void saveJPEGWritesTheFrame() throws Exception{
        AIBO1Image image=randomFrame();
        File out=dir.resolve("out.jpg").toFile();
        image.saveJPEG(out.getPath());
        for(int x=0;x<176;x++){
            for(int y=0;y<144;y++){
                image.setPixel(x,y,x<88?new Color(200,100,50):new Color(40,80,200));
            }
        }
        image.saveJPEG(out.getPath());
        File fresh=dir.resolve("fresh.jpg").toFile();
        image.saveJPEG(fresh.getPath());
        // Saving over the first file must give the same length as a fresh save, so the old
        // contents are replaced, not kept or appended to.
        assertEquals(fresh.length(),out.length());
        BufferedImage read=ImageIO.read(out);
        assertEquals(176,read.getWidth());
        assertEquals(144,read.getHeight());
        // Columns 20 and 150 lie well away from the colour change at 88, where JPEG blurs, and 12
        // per channel allows for lossy compression.
        assertNear(colourAt(image,20,70),new Color(read.getRGB(20,70)),12);
        assertNear(colourAt(image,150,70),new Color(read.getRGB(150,70)),12);
    }
}//end class NAOImageTest
