/*
 * Glide model loader that serves an in-memory byte array as image data. A factory picks a
 * Converter, to InputStream or to ByteBuffer, and builds the loader with it. buildLoadData pairs a
 * cache key on the array with a fetcher, and the fetcher hands the converted array to Glide's
 * callback as soon as loadData is called.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
  /**
   * Passed to every fetcher this loader builds; it decides the data type Glide receives.
   */
  public final Converter<Data> converter;

  public interface Converter<Data> {
    Data convert(byte[] model);

    Class<Data> getDataClass();
  }

  /** Fetches an {@link java.io.InputStream} using the provide byte array. */
  public static class StreamFactory implements ModelLoaderFactory<byte[], InputStream> {
    @Override
    @NonNull
    public ModelLoader<byte[], InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return new ByteArrayLoader<>(
          new Converter<InputStream>() {
            @Override
            public Class<InputStream> getDataClass() {
              return InputStream.class;
            }

            @Override
            public InputStream convert(byte[] model) {
              // Wraps the array without copying, so later writes to it show through the stream.
              return new ByteArrayInputStream(model);
            }
          });
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /** Fetches {@link ByteBuffer ByteBuffers} using the provided byte arrays. */
  public static class ByteBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {

    @Override
    @NonNull
    public ModelLoader<byte[], ByteBuffer> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return new ByteArrayLoader<>(
          new Converter<ByteBuffer>() {
            @Override
            public Class<ByteBuffer> getDataClass() {
              return ByteBuffer.class;
            }

            @Override
            public ByteBuffer convert(byte[] model) {
              // The buffer shares the array, with position 0 and limit equal to its length.
              return ByteBuffer.wrap(model);
            }
          });
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  public ByteArrayLoader(Converter<Data> converter) {
    this.converter = converter;
  }

  @Override
  public LoadData<Data> buildLoadData(
      @NonNull byte[] model, int width, int height, @NonNull Options options) {
    // ObjectKey compares the array with equals, and Java arrays compare by identity, so a new
    // array holding the same bytes gets a different key. Width, height and options are not used.
    return new LoadData<>(new ObjectKey(model), new ByteArrayFetcher<>(model, converter));
  }

  @Override
  public boolean handles(@NonNull byte[] model) {
    // Accepts every byte array; no content check is made.
    return true;
  }

  public static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
    public final byte[] data;
    public final Converter<Data> converter;

    public ByteArrayFetcher(byte[] data, Converter<Data> converter) {
      this.data = data;
      this.converter = converter;
    }

    @Override
    public void loadData(
        @NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
      // Converts and reports synchronously on the calling thread; onLoadFailed is never called, so
      // an exception from the converter propagates to the caller.
      callback.onDataReady(converter.convert(data));
    }

    /**
     * Nothing is opened here, so cleanup and cancel have nothing to release or stop.
     */
    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @Override
    @NonNull
    public Class<Data> getDataClass() {
      return converter.getDataClass();
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }
}
