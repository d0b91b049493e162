/*
 * Paints the image given to setImage, stretched to fill the panel, and draws nothing until an
 * image is set.
 */
package calnonix;

import java.awt.Graphics;

import javax.swing.JPanel;

public class ImagePanel extends JPanel{        
       public void setImage(NAOImage image){img=image;}
       private NAOImage img=null;
       public void paintComponent(Graphics g) 
       { 
           if(img!=null){
               for(int y=0;y<this.getHeight();y++){
                   for(int x=0;x<this.getWidth();x++){
                       // Integer scaling picks the nearest source pixel: a 352-wide panel over a
                       // 176-wide image maps x=5 to column 2.
                       int ix=x*img.true_X/this.getWidth();
                       int iy=y*img.true_Y/this.getHeight();
                       g.setColor(img.YUVToRGB(img.Ycomponent(ix, iy),img.Ucomponent(ix, iy), img.Vcomponent(ix,iy)));
                       g.fillRect(x,y,1,1);
                   }
               }
           }
       }
   }
