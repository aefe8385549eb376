package app.image.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

/** A base class for image transformations that retrieve and return {@link Bitmap}s. */
public abstract class BitmapTransformation implements Transformation<Bitmap> {
  @Override
  public final Resource<Bitmap> transform(
          Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
    // Sizes that match the exception message are rejected before any pool or bitmap work.
    if (!Util.isValidDimensions(outWidth, outHeight)) {
      throw new IllegalArgumentException(
              "Cannot apply transformation on width: "
                      + outWidth
                      + " or height: "
                      + outHeight
                      + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }

    BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
    Bitmap toTransform = resource.get();
    // Integer.MIN_VALUE stands for the original size of the bitmap.
    int targetWidth = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
    // For example, outWidth Integer.MIN_VALUE on a 200 x 100 bitmap gives targetWidth 200, and
    // outWidth 64 gives 64.
    int targetHeight = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;
    // Subclasses always receive the application context, never the caller's context.
    Bitmap transformed = transform(context.getApplicationContext(), bitmapPool, toTransform, targetWidth, targetHeight);

    final Resource<Bitmap> result;
    // If transform returns the same bitmap, the incoming resource is passed back unchanged instead
    // of being wrapped again.
    if (toTransform.equals(transformed)) {
      result = resource;
    } else {
      result = BitmapResource.obtain(transformed, bitmapPool);
    }
    return result;
  }

  /**
   * Transforms {@code toTransform} to the given target size, using {@code pool} to obtain
   * intermediate {@link Bitmap}s.
   */
  protected abstract Bitmap transform(
          Context context,
          BitmapPool pool,
          Bitmap toTransform,
          int outWidth,
          int outHeight);

  /**
   * Copies Bitmap density information from {@code source} to {@code destination}.
   */
  void copyDensity(Bitmap source, Bitmap destination) {
    destination.setDensity(source.getDensity());
  }
}
