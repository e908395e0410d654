/*
 * Compresses byte arrays with gzip, detects gzip data by its two header bytes, and inflates gzip
 * data into UTF-8 text.
 */
package cn.fendedex.base.util.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * gzip压缩与解压，接口的请求与响应都是gzip数据
 */
public class GzipUtil {

    public static byte[] compress(byte[] data) throws Exception {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(output);
        gzip.write(data);
        // Closing writes the gzip trailer; reading the buffer before this gives incomplete data.
        gzip.close();
        return output.toByteArray();
    }

    /**
     * Checks the two gzip magic bytes 0x1f 0x8b.
     */
    public static boolean isGzipped(byte[] data) {
        // Bytes are signed, so the 0xff mask is needed: 0x8b read raw is -117 and would never
        // equal 0x8b. Arrays under two bytes give false.
        return data != null && data.length > 1 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b;
    }

    /**
     * Inflates src and appends its text, read as UTF-8, to out.
     */
    public static void ungzip(byte[] src, StringBuffer out) throws Exception {
        // Text already in out is kept, and the inflated text goes after it.
        Reader reader = new InputStreamReader(new GZIPInputStream(new ByteArrayInputStream(src)), "UTF-8");
        char[] buffer = new char[1024];
        int read;
        while ((read = reader.read(buffer)) != -1) {
            out.append(buffer, 0, read);
        }
        reader.close();
    }
}
