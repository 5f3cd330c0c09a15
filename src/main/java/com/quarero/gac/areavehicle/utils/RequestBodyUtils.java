/*
 * Builds OkHttp request pieces for server calls. These are a JSON body taken from a request
 * object's text form, and multipart form parts named "file" from either a File or a byte array.
 * Two private helpers read a whole file into bytes and turn bytes into an ISO-8859-1 string.
 */
package com.quarero.gac.areavehicle.utils;

import com.quarero.gac.areavehicle.bean.request.BaseRequestBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestBodyUtils {
    /**
     * The payload is exactly what BaseRequestBody.toString returns, so that method decides the
     * JSON sent.
     */
    public static RequestBody toJsonBody(BaseRequestBody body) {
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                body.toString());
    }

    public static MultipartBody.Part toFormPart(File file) {
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/x-www-form-urlencoded"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        return body;
    }

    public static MultipartBody.Part toFormPartFromBytes(byte[] bytes) {
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/x-www-form-urlencoded"), bytes);
        // The part's filename is the byte count as text; a 2048-byte array is sent with filename
        // "2048".
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", bytes.length+"", requestBody);
        return body;
    }

    //文件转换为byte数组
    private static byte[] readFileBytes(File file){
        FileInputStream fi;
        byte[] buffer=null;
        try {
            fi=new FileInputStream(file);
            // The buffer is presized to the file length, and chunks of up to 1024 bytes are
            // appended until read returns -1.
            ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
            byte[] b = new byte[1024];
            int n;
            while ((n = fi.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            buffer=bos.toByteArray();
            fi.close();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer;
    }

    private static String bytesToString(byte[]  data) {
        String result = null;
        try{
            // ISO-8859-1 maps each byte to one char, so any byte value survives the conversion.
            result=new String(data,"ISO-8859-1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
