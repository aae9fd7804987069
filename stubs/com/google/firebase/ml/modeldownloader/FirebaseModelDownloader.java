// Stand-in for Firebase ML Model Downloader (the SDK isn't served; there is no model server): it hands the
// model bundled in the app's assets as "<name>.tflite", copied to a file, as the downloaded model. The real
// SDK takes its context from FirebaseApp; this one is handed the context.
package com.google.firebase.ml.modeldownloader;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FirebaseModelDownloader {
    private final Context context;

    private FirebaseModelDownloader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FirebaseModelDownloader getInstance(Context context) {
        return new FirebaseModelDownloader(context);
    }

    public Task<CustomModel> getModel(String modelName, DownloadType downloadType,
                                      CustomModelDownloadConditions conditions) {
        File file = new File(new File(context.getFilesDir(), "models"), modelName + ".tflite");
        try (InputStream in = context.getAssets().open(modelName + ".tflite")) {
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return Tasks.forResult(new CustomModel(modelName, file));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
