/*
 * Works out bitmap decode sample sizes, display scales and target sizes for image loading. Every
 * sample size is capped by maxBitmapSize, which the static block sets once, when the class loads,
 * from the GL maximum texture size with a floor of 2048. computeSampleSize picks a factor for the
 * scale type and then passes it through computeMaxSampleSize. computeImageSize clamps a target's
 * reported size to a bound.
 */
package f.g.util;

import android.opengl.GLES10;

import plugin.image.loader.core.model.ImageSize;
import plugin.image.loader.core.model.ScaleType;
import f.g.a.b.target.ImageAware;

public final class ImageSizeUtils {
    /**
     * computeMaxSampleSize reads this on every call, so reassigning it changes all later sample
     * sizes.
     */
    public static ImageSize maxBitmapSize;

    static {
        int[] maxTextureSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        // The 2048 floor applies whatever the query writes, including the array's initial zero if
        // it writes nothing.
        int maxSize = Math.max(maxTextureSize[0], 2048);
        maxBitmapSize = new ImageSize(maxSize, maxSize);
    }

    public static int computeSampleSize(ImageSize srcSize, ImageSize targetSize, ScaleType scaleType, boolean powerOfTwo)
    {
        int sampleSize;
        int srcWidth = srcSize.getWidth();
        int srcHeight = srcSize.getHeight();
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();
        switch (scaleType)
        {

            case FIT_INSIDE:
                if (powerOfTwo)
                {
                    int halfWidth = srcWidth / 2;
                    int halfHeight = srcHeight / 2;
                    // Doubles the sample size until both halves fit the target. For a 4000x3000
                    // source and a 1000x1000 target, the halves are 2000 and 1500, so sampleSize
                    // becomes 2.
                    for (sampleSize = 1; (halfWidth / sampleSize > targetWidth)
                            || (halfHeight / sampleSize > targetHeight); sampleSize *= 2);
                    break;
                }

                // Integer ratios, larger one wins: 4000x3000 into 1000x1000 gives max(4, 3) = 4.
                sampleSize = Math.max(srcWidth / targetWidth, srcHeight / targetHeight);
                break;

            case CROP:
                if (powerOfTwo)
                {
                    int halfWidth = srcWidth / 2;
                    int halfHeight = srcHeight / 2;
                    // With && the loop stops once either half fits. For 4000x1000 into 500x500 the
                    // halves are 2000 and 500, and 500 > 500 fails, so the result is 1, while
                    // FIT_INSIDE gives 4.
                    for (sampleSize = 1; (halfWidth / sampleSize > targetWidth)
                            && (halfHeight / sampleSize > targetHeight); sampleSize *= 2);
                    break;
                }

                // For 4000x1000 into 500x500 this gives min(8, 2) = 2.
                sampleSize = Math.min(srcWidth / targetWidth, srcHeight / targetHeight);
                break;

            default:
                sampleSize = 1;
        }

        // A source smaller than the target divides to 0, so it is raised to 1.
        if (sampleSize < 1)
            sampleSize = 1;

        return computeMaxSampleSize(srcWidth, srcHeight, sampleSize, powerOfTwo);
    }

    public static float computeScale(ImageSize srcSize, ImageSize targetSize, ScaleType scaleType, boolean stretch)
    {
        int srcWidth = srcSize.getWidth();
        int srcHeight = srcSize.getHeight();
        int destWidth = targetSize.getWidth();
        int destHeight = targetSize.getHeight();

        float srcWidthF = srcWidth;
        float widthRatio = srcWidthF / destWidth;
        float srcHeightF = srcHeight;
        float heightRatio = srcHeightF / destHeight;
        // This keeps the aspect ratio along the limiting side. With FIT_INSIDE, 2000x1000 into
        // 500x500 gives ratios 4 and 2, so destHeight becomes 250 and destWidth stays 500.
        if ((scaleType == ScaleType.FIT_INSIDE) && (widthRatio >= heightRatio) || (scaleType == ScaleType.CROP) && (widthRatio < heightRatio))
            destHeight = (int) (srcHeightF / widthRatio);
        else
            destWidth = (int) (srcWidthF / heightRatio);

        // Without stretch, a scale is returned only when both sides shrink. With stretch, it is
        // returned whenever both sides change. Otherwise it is 1. For the 2000x1000 to 500x250
        // case this is 500 / 2000 = 0.25.
        if ((!stretch && destWidth < srcWidth && destHeight < srcHeight) || (stretch && destWidth != srcWidth && destHeight != srcHeight))
        {
            return destWidth / srcWidthF;
        }
        else
        {
            return 1.0F;
        }
    }

    public static int computeMaxSampleSize(int width, int height, int sampleSize, boolean powerOfTwo)
    {
        int maxWidth = maxBitmapSize.getWidth();
        int maxHeight = maxBitmapSize.getHeight();
        // With a 4096 cap and width 10000, power of two goes from 1 to 2 to 4. Otherwise it steps
        // to 3, since 10000 / 3 = 3333.
        while ((width / sampleSize > maxWidth) || (height / sampleSize > maxHeight))
        {
            if (powerOfTwo)
                sampleSize *= 2;
            else
                sampleSize++;
        }

        return sampleSize;
    }

    public static ImageSize computeImageSize(ImageAware target, ImageSize bound) {
        int width = target.getWidth();
        // A width of zero or less counts as unknown and takes the bound. Target 0x300 with bound
        // 480x800 gives 480x300.
        if (width <= 0)
            width = bound.getWidth();
        else
            width = Math.min(width, bound.getWidth());
        int height = target.getHeight();
        if (height <= 0)
            height = bound.getHeight();
        else
            height = Math.min(height, bound.getHeight());
        return new ImageSize(width, height);
    }
}
