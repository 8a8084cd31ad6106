/*
 * Robolectric tests for the ad module's helpers: AdConfig sizes resolved against simulated
 * screens, varint output and buffer flushing in BufferedOutputWriter, the symmetry of Rc4Cipher,
 * and the counting of SessionIdGenerator. Before each test, the generator's static instance is
 * cleared by reflection, so every test gets a fresh counter that starts at one.
 */
package app.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Random;

/** Ad sizes, the varint writer, the cipher and the session ids. */
@RunWith(RobolectricTestRunner.class)
public class AdModuleDataTest {
    @Before
    public void resetSessionIds() throws Exception {
        Field instance = SessionIdGenerator.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static AdConfig resolveOn(String qualifiers, AdConfig config) {
        // setQualifiers changes the simulated screen size and density of the application context
        // used next.
        RuntimeEnvironment.setQualifiers(qualifiers);
        Context context = RuntimeEnvironment.getApplication();
        return AdConfig.resolve(config, context);
    }

    @Test
    public void sizesResolveAgainstTheDisplayAndPrint() {
        AdConfig fluid = resolveOn("w360dp-h640dp-xxhdpi", AdConfig.FLUID);
        assertEquals(360, fluid.width);
        // A 640 dp high screen yields a fluid height of 50 dp, the 400 dp screen below yields 32
        // and the 960 dp one yields 90, while the width follows the screen.
        assertEquals(50, fluid.height);
        assertTrue(fluid.fullWidth && fluid.autoHeight);
        assertEquals("360x50_mb", fluid.toString());

        assertEquals(32, resolveOn("w480dp-h400dp-mdpi", AdConfig.FLUID).height);
        AdConfig tall = resolveOn("w600dp-h960dp-hdpi", new AdConfig(-1, -2));
        assertEquals(600, tall.width);
        assertEquals(90, tall.height);
        // An explicit height of 60 is kept unchanged.
        assertEquals(60, resolveOn("w600dp-h960dp-hdpi", new AdConfig(-1, 60)).height);

        // a fixed size stays; without a context an open size falls back to BANNER
        assertSame(AdConfig.MEDIUM_RECTANGLE, AdConfig.resolve(AdConfig.MEDIUM_RECTANGLE, null));
        assertSame(AdConfig.BANNER, AdConfig.resolve(AdConfig.FLUID, null));

        assertEquals("320x50_mb", AdConfig.BANNER.toString());
        assertEquals("300x250", new AdConfig(300, 250).toString());
    }

    @Test
    public void writerEncodesVarintsAndFlushesAFullBuffer() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BufferedOutputWriter writer = new BufferedOutputWriter(out, new byte[4096]);
        writer.writeUInt32(300);
        writer.writeUInt64(1L);
        writer.flushBuffer();
        // 300 is 0b100101100: its low seven bits, 0x2C, plus the continuation bit give 0xAC, the
        // remaining bits give 0x02, and the value 1 fits in one byte.
        assertArrayEquals(new byte[] {(byte) 0xAC, 0x02, 0x01}, out.toByteArray());

        out.reset();
        for (int i = 0; i < 4096; i++) {
            writer.writeUInt32(7);
        }
        // 4096 one-byte values exactly fill the buffer without flushing it; the next write flushes
        // the full buffer first and leaves one byte in it, so the total is 3 + 4097.
        assertEquals(0, out.size());
        writer.writeUInt32(8);
        assertEquals(4096, out.size());
        assertEquals(1, writer.position);
        assertEquals(3 + 4097, writer.totalBytesWritten);
    }

    @Test
    public void twoCiphersWithOneKeyEncryptAndDecrypt() {
        byte[] key = "flip-key".getBytes();
        byte[] plain = new byte[256];
        new Random(7).nextBytes(plain);
        byte[] data = plain.clone();

        new Rc4Cipher(key).process(data);
        assertFalse(Arrays.equals(plain, data));
        // A second cipher with the same key produces the same keystream, so applying it again
        // restores the original data.
        new Rc4Cipher(key).process(data);
        assertArrayEquals(plain, data);
    }

    @Test
    public void sessionIdsCountFromOne() {
        SessionIdGenerator ids = SessionIdGenerator.getInstance();
        assertEquals(BigInteger.ONE, ids.nextId());
        assertEquals(BigInteger.valueOf(2), ids.nextId());
        assertEquals(BigInteger.valueOf(3), SessionIdGenerator.getInstance().nextId());
        // A signum of 1 means the seed is positive.
        assertEquals(1, ids.getSeed().signum());
    }
}
