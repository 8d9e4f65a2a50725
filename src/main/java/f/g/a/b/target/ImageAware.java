/*
 * Describes an image target: drawable and bitmap setters that return a boolean, plus its id,
 * width, height, scale type and wrapped view.
 */
package f.g.a.b.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import plugin.image.loader.core.model.ScaleType;

public interface ImageAware {

    boolean setImageDrawable(Drawable drawable);

    boolean setImageBitmap(Bitmap bitmap);

    boolean isCollected();

    int getId();

    int getWidth();

    int getHeight();

    ScaleType getScaleType();

    View getWrappedView();
}
