// Stand-in for Firebase ML Model Downloader's CustomModelDownloadConditions (the SDK isn't served).
package com.google.firebase.ml.modeldownloader;

public class CustomModelDownloadConditions {
    public static class Builder {
        public CustomModelDownloadConditions build() {
            return new CustomModelDownloadConditions();
        }
    }
}
