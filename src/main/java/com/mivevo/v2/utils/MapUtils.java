package com.mivevo.v2.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.nio.ByteBuffer;
import java.util.Random;

public class MapUtils {

    private static final String TAG = "MapUtils";

    /** Set when the chosen robot is the 350 model; the consumables screen picks its pictures by it. */
    public static boolean isRobot350;

    /**
     * Expects contents to hold at least mapWidth*mapHeight bytes, one per pixel, since ALPHA_8
     * stores one byte per pixel.
     */
    public static byte[] compressByteArray(int mapWidth, int mapHeight, byte[] contents, float scale) {
        Bitmap mapBitmap = Bitmap.createBitmap(mapWidth, mapHeight, Bitmap.Config.ALPHA_8);
        mapBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(contents));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap contentsBitmap = Bitmap.createBitmap(mapBitmap, 0, 0,
                mapBitmap.getWidth(), mapBitmap.getHeight(), matrix, true);
        // Compound assignment truncates toward zero, e.g. width 101 at scale 0.5 becomes 50, which
        // must match the scaled bitmap's size or getPixels throws.
        mapWidth *= scale;
        mapHeight *= scale;
        int[] mapContentInt = new int[mapWidth * mapHeight];
        contentsBitmap.getPixels(mapContentInt, 0, mapWidth, 0, 0, mapWidth, mapHeight);
        byte[] mapContentByte = new byte[mapWidth * mapHeight];
        for (int k = 0; k < mapWidth * mapHeight; k++) {
            // Keeps only the high byte of each ARGB int, taken from the alpha channel.
            mapContentByte[k] = (byte) (mapContentInt[k] >>> 24);
        }
        if(!mapBitmap.isRecycled()){
            mapBitmap.recycle();
        }
        if(!contentsBitmap.isRecycled()){
            contentsBitmap.recycle();
        }
        return mapContentByte;
    }

    // Combines 8 random bits (shifted to bit 16) with the low 16 bits of the current time.
    public static int getRandomId() {
        Random random = new Random();
        long l = System.currentTimeMillis();
        // Gives a value in 0..255.
        int random1 = random.nextInt((int) Math.pow(2, 8));
        // The (short) cast sign-extends, so when bit 15 of the time is set, bits 16..31 are all
        // ones and the random bits are masked out.
        int temp = (short) l;
        temp = temp | (random1 << 16);
        LogUtils.i(TAG, "getRandomId : " + Math.abs(temp));
        // abs removes a negative result caused by sign extension, e.g. temp -5 returns 5.
        return Math.abs(temp);
    }
}
