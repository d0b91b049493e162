/*
 * Checks that an AIBO1 frame loads from a raw file of 76032 bytes, 176 by 144 pixels in rows of Y
 * then V then U, and that a failed load keeps the old data array.
 */
package calnonix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AIBO1ImageTest{
    @TempDir Path dir;

    @Test
    void loadsRowsOfYThenVThenU() throws Exception{
        byte[] raw=new byte[76032];
        // Row 2 starts at 2*176*3=1056, so column 5 has Y at 1061, V at 1237 and U at 1413.
        raw[1061]=10; raw[1237]=20; raw[1413]=(byte)230;
        Path file=Files.write(dir.resolve("frame.raw"),raw);
        AIBO1Image image=new AIBO1Image();
        image.loadFromSource(file.toString());
        assertEquals(10,image.intYcomponent(5,2));
        assertEquals(20,image.intVcomponent(5,2));
        assertEquals(230,image.intUcomponent(5,2));
        byte[] before=image.getImgData();
        assertThrows(IOException.class,()->image.loadFromSource(dir.resolve("missing.raw").toString()));
        assertSame(before,image.getImgData());
    }
}//end class AIBO1ImageTest
