package calnonix;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;

/**
 * Usage: aibo1|ai2 FILE OUT.jpg. Loads a raw frame, puts a red frame round it, saves that as JPEG
 * and shows it at twice its size.
 */
public class Example{
    public static void main(String[] args) throws Exception{
        NAOImage image=args[0].equals("ai2")?new AI2Image():new AIBO1Image();
        image.loadFromSource(args[1]);
        NAOImage framed=args[0].equals("ai2")?new AI2Image():new AIBO1Image();
        image.placeFrame(framed,4,Color.RED);
        framed.saveJPEG(args[2]);
        ImagePanel panel=new ImagePanel();
        panel.setImage(framed);
        panel.setPreferredSize(new Dimension(2*framed.true_X,2*framed.true_Y));
        JFrame window=new JFrame(args[1]);
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        window.add(panel);
        window.pack();
        window.setVisible(true);
    }//end main(String[])
}//end class Example
