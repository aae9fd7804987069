// Stand-in for Firebase ML Model Downloader's DownloadType (the SDK isn't served).
package com.google.firebase.ml.modeldownloader;

public enum DownloadType {
    LOCAL_MODEL, LOCAL_MODEL_UPDATE_IN_BACKGROUND, LATEST_MODEL
}
