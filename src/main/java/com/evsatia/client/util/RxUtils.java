/*
 * Static helpers shared across the app: converting dp to pixels, checking connectivity, choosing
 * the server base URL, bridging Retrofit calls and Bolts tasks into RxJava Observables, opening
 * links, tinting toolbars, and creating and downscaling image files. Display metrics live in a
 * static field, so dp conversion uses the real density only after setDisplayMetrics has been
 * called. The bridges report failure in different ways: fromRetrofitCall ends with onError, while
 * fromRetrofitResult and fromBoltsTask emit a Result and then complete.
 */
package com.evsatia.client.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import bolts.Task;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.evsatia.client.app.AppConfig;
import com.evsatia.client.exceptions.EvsatiaException;
import com.evsatia.client.ui.events.BackNavigationEvent;
import com.evsatia.client.ui.theming.ThemeManager;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Instrumented
public class RxUtils {
    /**
     * Set from outside through setDisplayMetrics; while it is null, dp values pass through
     * unchanged.
     */
    private static DisplayMetrics displayMetrics;

    public static void setDisplayMetrics(DisplayMetrics metrics) {
        displayMetrics = metrics;
    }

    /**
     * Truncates toward zero: at density 1.5, 3dp gives 4.5 and this returns 4.
     */
    public static int dpToPixels(float dp) {
        return (int) dpToPixelsFloat(dp);
    }

    public static float dpToPixelsFloat(float dp) {
        return displayMetrics == null
                ? dp
                : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    /**
     * A network that is still connecting also counts as available; no active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * The stored country key picks the base URL: "irelandApi" selects the Ireland server, and any
     * other value selects the default one. path is appended as is, with no separator added, so the
     * slash between base and path must come from one of them.
     */
    public static String getServerUrl(KeyValueStore kvs, String path) {
        String serverUrl;
        String countryApiKey = kvs.getString("countryApiKey");
        switch (countryApiKey) {
            case "irelandApi":
                serverUrl = AppConfig.get().irelandServerUrl;
                break;
            default:
                serverUrl = AppConfig.get().serverUrl;
        }
        return serverUrl + path;
    }

    /**
     * Wraps one Retrofit call as an Observable that enqueues the call on subscription, emits the
     * body once and then completes. Each failure goes to onError after doOnError passes it to
     * NewRelicTracker.recordThrowable.
     */
    public static <T> Observable<T> fromRetrofitCall(Call<T> call) {
        return Observable.<T>create(
                emitter -> call.enqueue(new Callback<T>() {
                    @Override
                    public void onResponse(Call<T> call, Response<T> response) {
                        if (response.isSuccessful()) {
                            emitter.onNext(response.body());
                            emitter.onComplete();
                        } else {
                            try {
                                // A non-2xx response becomes an error carrying the body text and
                                // the HTTP status. If that body cannot be read, the IOException is
                                // passed on instead.
                                emitter.onError(new EvsatiaException(response.errorBody().string(), response.code()));
                            } catch (IOException e) {
                                emitter.onError(e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<T> call, Throwable t) {
                        // Network errors, and errors in building the request or processing the
                        // response, arrive here instead of in onResponse.
                        emitter.onError(t);
                    }
                }))
                .doOnError(error -> NewRelicTracker.INSTANCE.recordThrowable(error));
    }

    public static void setNavigationBack(EventBus eventBus, Toolbar toolbar) {
        // A navigation click posts a BackNavigationEvent on the given bus, leaving the actual back
        // handling to the bus's subscribers.
        toolbar.setNavigationOnClickListener(v -> eventBus.post(new BackNavigationEvent()));
    }

    /**
     * Opens url as a Custom Tab, passing the accent dark color for its toolbar. A null url, or no
     * app able to handle the intent, means nothing happens.
     */
    public static void openCustomTab(Context context, String url) {
        if (url == null) {
            return;
        }

        Bundle extras = new Bundle();
        // Bundle.putBinder exists only from API 18. The session key must be present, even with a
        // null binder, for the intent to count as a Custom Tab request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtras(extras);
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                ThemeManager.getAccentPrimaryDarkColor());
        // NEW_TASK lets the intent start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so the method
        // returns.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void tintToolbar(Toolbar toolbar, int tintColor) {
        // Only an existing navigation icon is tinted; the title is always recolored, and every
        // menu item that has an icon.
        if (toolbar.getNavigationIcon() != null) {
            toolbar.setNavigationIcon(tintDrawable(toolbar.getNavigationIcon(), tintColor));
        }
        toolbar.setTitleTextColor(tintColor);
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getIcon() != null) {
                item.setIcon(tintDrawable(item.getIcon(), tintColor));
            }
        }
    }

    /**
     * wrap may return a new object, so callers must use the returned drawable for the tint to
     * show.
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        drawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(drawable);
        android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    /**
     * A plain Gson with default settings; KeyValueStore.putObject serializes through it.
     */
    public static Gson createGson() {
        return new Gson();
    }

    /**
     * Creates an empty .jpg file in the app's external Pictures directory, named IMG_ plus the
     * current date and time and the random characters createTempFile adds. Returns null if
     * creation fails. If the external directory is null, createTempFile falls back to the system
     * temp directory.
     */
    public static File createImageFile(Context context) {
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp;

        File image = null;
        try {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
        }

        return image;
    }

    /**
     * Scales the given image and saves it to the given location, with
     * maximum dimension `size`.
     * @return whether scaling and saving completed successfully
     */
    public static boolean scaleBitmap(String imageSrcPath, String imageDstPath, int size) {
        Bitmap imageBitmap;
        try {
            InputStream imageStream = new FileInputStream(imageSrcPath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes only the header to learn width and height without allocating pixels. The
            // stream is then reopened, because this read has consumed it.
            options.inJustDecodeBounds = true;
            BitmapFactoryInstrumentation.decodeStream(imageStream, null, options);
            imageStream.close();
            int width = options.outWidth;
            int height = options.outHeight;

            // first, sample the image to something close to the right size
            imageStream = new FileInputStream(imageSrcPath);
            // Integer division on each side, taking the larger ratio: 3000x2000 with size 1000
            // gives max(3, 2) = 3, which the decoder rounds down to the power of two 2, giving
            // 1500x1000. An image smaller than size gives 0, which the decoder treats as 1.
            options.inSampleSize = Math.max(width / size, height / size);
            options.inJustDecodeBounds = false;
            imageBitmap = BitmapFactoryInstrumentation.decodeStream(imageStream, null, options);
            imageStream.close();
            if (imageBitmap == null) {
                return false;
            }

            // then, do some final scaling to fit the maximum dimension
            float scale = size / (float) Math.max(imageBitmap.getWidth(), imageBitmap.getHeight());
            // Continuing the example, scale = 1000 / 1500 ≈ 0.667 and the result is 1000x666. A
            // scale above 1 keeps the bitmap as it is, so images are never enlarged.
            Bitmap scaledBitmap = scale > 1 ? imageBitmap :
                    Bitmap.createScaledBitmap(
                            imageBitmap,
                            (int) (imageBitmap.getWidth() * scale),
                            (int) (imageBitmap.getHeight() * scale),
                            false);
            // The intermediate bitmap is freed only when a separate scaled copy was made;
            // otherwise recycling it would free the bitmap about to be written.
            if (!imageBitmap.equals(scaledBitmap)) {
                imageBitmap.recycle();
            }

            FileOutputStream scaledFileOutputStream = new FileOutputStream(imageDstPath);
            // Written as JPEG at quality 70, whatever the source format.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 70, scaledFileOutputStream);
            scaledFileOutputStream.close();
            scaledBitmap.recycle();

            return true;
        } catch (FileNotFoundException e) {
            // A missing source file, or a destination path that cannot be created, lands here, and
            // the method returns false after logging.
            Log.d("Utils", "file not found", e);
        } catch (IOException e) {
            Log.d("Utils", "ioexception", e);
        }
        return false;
    }

    /**
     * Adapts a Bolts task to an Observable that never calls onError. A faulted task emits a Result
     * holding its error, any other task a Result holding its value, and then the Observable
     * completes. A cancelled task is not faulted, so it yields a Result whose value and error are
     * both null.
     */
    public static <T> Observable<Result<T>> fromBoltsTask(Task<T> task) {
        return Observable.<Result<T>>create(
                emitter -> task.continueWith(t -> {
                    if (t.isFaulted()) {
                        emitter.onNext(new Result<>(t.getError()));
                    } else {
                        emitter.onNext(new Result<>(t.getResult()));
                    }
                    emitter.onComplete();
                    return null;
                })
        );
    }

    /**
     * Like fromRetrofitCall, but every outcome is emitted as one Result followed by onComplete, so
     * subscribers check hasError instead of handling onError. For a non-2xx response the error
     * carries only the body text, without the HTTP status.
     */
    public static <T> Observable<Result<T>> fromRetrofitResult(Call<T> call) {
        return Observable.<Result<T>>create(
                emitter -> call.enqueue(new Callback<T>() {
                    @Override
                    public void onResponse(Call<T> call, Response<T> response) {
                        if (response.isSuccessful()) {
                            emitter.onNext(new Result<>(response.body()));
                            emitter.onComplete();
                        } else {
                            try {
                                emitter.onNext(Result.failure(new EvsatiaException(response.errorBody().string())));
                            } catch (IOException e) {
                                emitter.onNext(Result.failure(e));
                            }
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<T> call, Throwable t) {
                        emitter.onNext(new Result<>(t));
                        emitter.onComplete();
                    }
                }))
                .doOnNext(result -> {
                    // Only Results carrying an error go to the tracker; successes pass through
                    // untouched.
                    if (result.hasError()) {
                        NewRelicTracker.INSTANCE.recordThrowable(result.error);
                    }
                });
    }

    public static Map<String, String> parseQueryMap(String query) {
        Map<String, String> queryMap = new HashMap<>();

        if (TextUtils.isEmpty(query)) {
            return queryMap;
        }

        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(query);
        if (parsed == null || TextUtils.isEmpty(parsed.query())) {
            return queryMap;
        }

        int paramCount = parsed.querySize();
        for (int i = 0; i < paramCount; ++i) {
            String name = parsed.queryParameterName(i);
            String value = parsed.queryParameterValue(i);

            queryMap.put(name, value);
        }
        return queryMap;
    }
}
