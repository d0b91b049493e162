/*
 * Checks that the panel paints its frame stretched to the panel size: at 352 by 288, twice a 176
 * by 144 frame, each screen pixel must exactly match the converted colour of frame pixel (x/2,
 * y/2).
 */
package calnonix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class ImagePanelTest{
    @Test
    void paintsFrameScaledToPanel(){
        AIBO1Image image=NAOImageTest.randomFrame();
        ImagePanel panel=new ImagePanel();
        panel.setImage(image);
        panel.setSize(352,288);
        BufferedImage shown=new BufferedImage(352,288,BufferedImage.TYPE_INT_RGB);
        Graphics g=shown.createGraphics();
        panel.paint(g);
        g.dispose();
        for(int x=0;x<352;x++){
            for(int y=0;y<288;y++){
                assertEquals(NAOImageTest.colourAt(image,x/2,y/2).getRGB(),shown.getRGB(x,y),x+","+y);
            }
        }
    }
}//end class ImagePanelTest
