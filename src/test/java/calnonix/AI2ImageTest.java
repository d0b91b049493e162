/*
 * Checks that an AI2 frame reads its width and height from an eight-byte little-endian trailer
 * after the pixel rows, stores each row as Y, then V, then U, and that a rejected trailer leaves
 * the loaded frame as it was.
 */
package calnonix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AI2ImageTest{
    @TempDir Path dir;

    @Test
    void readsSizeFromLittleEndianTrailer() throws Exception{
        ByteBuffer raw=ByteBuffer.allocate(200*3*3+8).order(ByteOrder.LITTLE_ENDIAN);
        // With width 200, row 1 starts at 600, so column 150 has Y at 750, V at 950 and U at 1150;
        // byte 233 must read back unsigned.
        raw.put(750,(byte)11).put(950,(byte)22).put(1150,(byte)233);
        raw.putInt(1800,200).putInt(1804,3);
        Path file=Files.write(dir.resolve("frame.raw"),raw.array());
        AI2Image image=new AI2Image();
        image.loadFromSource(file.toString());
        assertEquals(200,image.true_X);
        assertEquals(3,image.true_Y);
        assertEquals(11,image.intYcomponent(150,1));
        assertEquals(22,image.intVcomponent(150,1));
        assertEquals(233,image.intUcomponent(150,1));
        byte[] before=image.getImgData();
        // A negative height must fail the load and keep both size and data array.
        raw.putInt(1800,200).putInt(1804,-3);
        Path bad=Files.write(dir.resolve("bad.raw"),raw.array());
        assertThrows(IOException.class,()->image.loadFromSource(bad.toString()));
        assertEquals(3,image.true_Y);
        assertSame(before,image.getImgData());
    }
}//end class AI2ImageTest
