package f.g.util;

import android.opengl.GLES10;

import plugin.image.loader.core.model.ImageSize;
import plugin.image.loader.core.model.ScaleType;
import f.g.a.b.target.ImageAware;

public final class ImageSizeUtils {
    public static ImageSize maxBitmapSize;

    static {
        int[] maxTextureSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        // The floor of 2048 also covers a query that leaves the array at zero, so the limit is
        // never below 2048x2048.
        int i = Math.max(maxTextureSize[0], 2048);
        maxBitmapSize = new ImageSize(i, i);
    }

    public static int computeSampleSize(ImageSize srcSize, ImageSize targetSize, ScaleType scaleType, boolean powerOfTwo)
    {
        int i;
        int j = srcSize.getWidth();
        int k = srcSize.getHeight();
        int m = targetSize.getWidth();
        int n = targetSize.getHeight();
        int i1 = 1;
        switch (scaleType)
        {

            case FIT_INSIDE:
                if (powerOfTwo)
                {
                    int i2 = j / 2;
                    int i3 = k / 2;
                    // Doubles the sample size until both halves fit the target. For a 4000x3000
                    // source and a 1000x1000 target, the halves are 2000 and 1500, so i becomes 2.
                    for (i = 1; (i2 / i > m) || (i3 / i > n); i *= 2);
                    break;
                }

                // A target width or height of zero makes this integer division throw.
                i = Math.max(j / m, k / n);
                break;

            case CROP:
                if (powerOfTwo)
                {
                    int i2 = j / 2;
                    int i3 = k / 2;
                    // CROP stops as soon as either half fits. For the same 4000x3000 into
                    // 1000x1000 this also gives 2.
                    for (i = 1; (i2 / i > m) && (i3 / i > n); i *= 2);
                    break;
                }

                i = Math.min(j / m, k / n);
                break;

            default:
                i = 1;
        }

        // A plain ratio rounds down and is 0 when the source is smaller than the target, so it is
        // clamped to 1.
        if (i < 1)
            i = i1;

        // The result may grow further so the decoded size stays within maxBitmapSize.
        return computeMaxSampleSize(j, k, i, powerOfTwo);
    }

    public static float computeScale(ImageSize srcSize, ImageSize targetSize, ScaleType scaleType, boolean stretch)
    {
        int i = srcSize.getWidth();
        int j = srcSize.getHeight();
        int k = targetSize.getWidth();
        int m = targetSize.getHeight();

        float f1 = i;
        float f2 = f1 / k;
        float f3 = j;
        float f4 = f3 / m;
        // This keeps the aspect ratio along the limiting side. With FIT_INSIDE, 2000x1000 into
        // 500x500 gives ratios 4 and 2, so m becomes 250 and k stays 500.
        if ((scaleType == ScaleType.FIT_INSIDE) && (f2 >= f4) || (scaleType == ScaleType.CROP) && (f2 < f4))
            m = (int) (f3 / f2);
        else
            k = (int) (f1 / f4);

        // Without stretch the scale only ever shrinks, as in 500/2000 = 0.25. With stretch it
        // applies whenever both sides differ.
        if ((!stretch && k < i && m < j) || (stretch && k != i && m != j))
        {
            return k / f1;
        }
        else
        {
            return 1.0F;
        }
    }

    public static int computeMaxSampleSize(int width, int height, int sampleSize, boolean powerOfTwo)
    {
        int i = maxBitmapSize.getWidth();
        int j = maxBitmapSize.getHeight();
        // sampleSize must be at least 1, or this divides by zero. computeSampleSize always passes
        // 1 or more.
        while ((width / sampleSize > i) || (height / sampleSize > j))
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
        // An unknown view size falls back to the bound. A known size is capped at the bound.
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
