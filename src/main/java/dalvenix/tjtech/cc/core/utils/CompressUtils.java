/*
 * Static helpers that compress and decompress byte arrays and UTF-8 strings, using raw
 * Deflater/Inflater streams and gzip. Caught failures are printed and turned into a null result
 * rather than an exception, so callers must check for null.
 */
package dalvenix.tjtech.cc.core.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.Inflater;

import okhttp3.internal.Util;

/**
 * zip压缩、解压;
 */
public class CompressUtils {

    /**
     * deflate解压成String
     */
    public static String inflateToString(byte[] input) {
        // A null result from inflate means the input was corrupt, and it passes straight through.
        byte[] output = inflate(input);
        if (output == null) {
            return null;
        }
        String outputStr = null;
        try {
            outputStr = new String(output, 0, output.length, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return outputStr;
    }

    /**
     * deflate解压byte[]
     */
    public static byte[] inflate(byte[] input) {
        Inflater decompresser = new Inflater();
        decompresser.setInput(input, 0, input.length);
        byte[] result = null;
        List<Byte> byte_list = new ArrayList<Byte>();
        try {
            // Reads output chunk by chunk while needsInput is false, that is, while part of the
            // input is still unread. Each chunk buffer is as large as the compressed input; for
            // example, 100 input bytes give 100-byte chunks.
            while(!decompresser.needsInput()) {
                byte[] buf = new byte[input.length];
                int resultLength = decompresser.inflate(buf);
                for (int i = 0; i < resultLength; i++) {
                    byte_list.add(buf[i]);
                }
            }
            // Copies the boxed bytes into a primitive array. An empty input never enters the loop
            // and yields an empty array, not null.
            result = new byte[byte_list.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = byte_list.get(i);
            }
        } catch (DataFormatException e) {
            e.printStackTrace();
        }
        // end frees the native zlib memory on both the success path and the error path.
        decompresser.end();
        return result;
    }

    /**
     * deflate压缩
     */
    public static byte[] deflate(byte[] input) {
        Deflater compresser = new Deflater();
        compresser.setInput(input);
        compresser.finish();
        // Uses a fixed 32767-byte chunk, so larger results are gathered over several passes into
        // the output stream.
        byte[] output = new byte[32767];
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        // 分块读取，直到全部压缩完成
        while (!compresser.finished()) {
            int compressedDataLength = compresser.deflate(output);
            result.write(output, 0, compressedDataLength);
        }
        compresser.end();
        return result.toByteArray();
    }

    /**
     * deflate压缩
     */
    public static byte[] deflateString(String inputStr) {
        byte[] output = null;
        try
        {
            output = deflate(inputStr.getBytes("UTF-8"));
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * gzip压缩
     */
    public static byte[] gzipString(String inputStr) {
        ByteArrayOutputStream byteRes = null;
        GZIPOutputStream gzipRes = null;
        byte[] result = null;
        try {
            // The string length is only a starting capacity; the byte stream grows as needed.
            byteRes = new ByteArrayOutputStream(inputStr.length());
            gzipRes = new GZIPOutputStream(byteRes);
            gzipRes.write(inputStr.getBytes("UTF-8"));
            // finish writes the gzip trailer, so toByteArray sees a complete stream before the
            // streams are closed.
            gzipRes.finish();
            result = byteRes.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Util.closeQuietly(gzipRes);
            Util.closeQuietly(byteRes);
        }
        return result;
    }

    /**
     * gzip解压
     */
    public static String gunzipToString(byte[] inputByte) {
        ByteArrayInputStream byteSource = null;
        GZIPInputStream gzipRes = null;
        String resultStr = null;
        int len = inputByte.length;
        try {
            byteSource = new ByteArrayInputStream(inputByte);
            // The compressed length serves as both the GZIPInputStream buffer size and the read
            // chunk size. An empty input array makes that size 0, which GZIPInputStream rejects
            // with an IllegalArgumentException that the IOException handler here does not catch.
            gzipRes = new GZIPInputStream(byteSource, len);
            // 先收集全部字节再解码，避免多字节字符被拆开
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] resultByte = new byte[len];
            int r = 0;
            while ((r = gzipRes.read(resultByte)) != -1) {
                output.write(resultByte, 0, r);
            }
            resultStr = output.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Util.closeQuietly(gzipRes);
            Util.closeQuietly(byteSource);
        }

        return resultStr;
    }

}
