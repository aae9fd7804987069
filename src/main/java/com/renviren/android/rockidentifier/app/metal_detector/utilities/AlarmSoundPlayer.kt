/*
 * Plays a looping alarm sound whose playback rate rises with the magnetic reading, using one
 * SoundPool and one asset descriptor kept in companion state. playAlarm and playFile open an asset
 * and map the reading to one of three bands. Only when the band changes do they act: if no sample
 * is loaded, they load it and start the loop once loading completes; otherwise they stop the
 * running stream and replay the loaded sample at the new band's rate. stopAlarm ends the stream
 * and unloads the sample, so the next play call loads it again.
 */
package com.renviren.android.rockidentifier.app.metal_detector.utilities

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.SoundPool
import android.util.Log

class AlarmSoundPlayer {

    companion object {
        private var soundPool: SoundPool? = null
        private var fileDescriptor: AssetFileDescriptor? = null

        /**
         * Stream ID of the running loop; 0 means no stream, which stopAlarm checks before
         * stopping.
         */
        private var streamId = 0
        /**
         * Sample ID from SoundPool.load, or -1 when nothing is loaded; this value decides between
         * loading and replaying.
         */
        private var loadedSoundId = -1
        private var fileName = MDSharedPrefUtils.alarm.fileName

        /**
         * Band of the running loop, or -1 after stopAlarm so that the next reading always counts
         * as a change.
         */
        private var currentIndex = -1
        /**
         * Playback rate for each band, indexed by the result of indexFor.
         */
        private val playbackRates = floatArrayOf(1.0f, 1.2f, 1.4f)
        private val indices = intArrayOf(0, 1, 2)

        // Splits the range above the threshold into three equal bands.
        private fun indexFor(magneticValue: Int): Int {
            val magneticThreshold = MDSharedPrefUtils.magneticThreshold
            // Integer division: with a threshold of 300 and a maximum of 600, third is 100, so 350
            // gives band 0, 450 band 1 and 550 band 2. A value on a boundary, such as 400, takes
            // the earlier band because the branches are tried in order.
            val third = (MDSharedPrefUtils.MAX_MAGNETIC_THRESHOLD - magneticThreshold) / 3

            return when {
                magneticThreshold <= magneticValue &&
                        magneticValue <= magneticThreshold + third -> indices[0]

                magneticThreshold + third <= magneticValue &&
                        magneticValue <= magneticThreshold + third * 2 -> indices[1]

                else -> indices[2]
            }
        }

        /**
         * Runs as the load-complete callback, since a sample cannot play before its loading ends.
         * It plays the stored loadedSoundId at full volume, looping forever (loop -1), at the rate
         * of the band captured when the load began.
         */
        private fun startLoopOnLoad(index: Int, pool: SoundPool?, sampleId: Int, status: Int) {
            streamId = soundPool?.play(
                loadedSoundId,
                1f, 1f, 1, -1, playbackRates[index]
            )!!
        }

        fun playAlarm(context: Context, magneticValue: Int) {
            try {
                // The pool and the descriptor are created lazily and kept across calls.
                if (soundPool == null) {
                    soundPool = SoundPool.Builder()
                        .build()
                }

                if (fileDescriptor == null) {
                    fileDescriptor = context.assets.openFd(MDSharedPrefUtils.alarm.fileName)
                    fileName = MDSharedPrefUtils.alarm.fileName
                } else if (fileName != MDSharedPrefUtils.alarm.fileName) {
                    fileDescriptor?.close()
                    fileDescriptor = context.assets.openFd(MDSharedPrefUtils.alarm.fileName)
                    fileName = MDSharedPrefUtils.alarm.fileName
                }

                val index = indexFor(magneticValue)

                // Nothing restarts while the reading stays in the same band, so repeated calls
                // keep a single loop running.
                if (currentIndex != index) {
                    if (loadedSoundId == -1) {
                        loadedSoundId = soundPool?.load(fileDescriptor, 1)!!

                        soundPool?.setOnLoadCompleteListener { pool, sampleId, status ->
                            startLoopOnLoad(index, pool, sampleId, status)
                        }
                    } else {
                        // The loop of the previous band ends before the new one starts.
                        soundPool?.stop(streamId)
                        streamId =
                            soundPool?.play(loadedSoundId, 1f, 1f, 1, -1, playbackRates[index])!!
                    }
                }

                currentIndex = index

            } catch (e: Exception) {
                // Any failure is logged and dropped, so callers never see an exception, and any
                // state set before the failure stays as it is.
                e.printStackTrace()
                Log.d("M_D_", "playAlarm Exception:" + e.message)
            }
        }

        fun playFile(context: Context, fileName: String, magneticValue: Int) {
            try {
                if (soundPool == null) {
                    soundPool = SoundPool.Builder()
                        .build()
                }
                // Unlike playAlarm, this reopens the asset on every call, closing the one before.
                fileDescriptor?.close()
                fileDescriptor = context.assets.openFd(fileName)
                // playAlarm reuses the open asset while this name matches its alarm's file.
                this.fileName = fileName

                val index = indexFor(magneticValue)

                if (currentIndex != index) {
                    if (loadedSoundId == -1) {
                        loadedSoundId = soundPool?.load(fileDescriptor, 1)!!

                        soundPool?.setOnLoadCompleteListener { pool, sampleId, status ->
                            startLoopOnLoad(index, pool, sampleId, status)
                        }
                    } else {
                        // The loop of the previous band ends before the new one starts.
                        soundPool?.stop(streamId)
                        streamId =
                            soundPool?.play(loadedSoundId, 1f, 1f, 1, -1, playbackRates[index])!!
                    }
                }

                currentIndex = index

            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("M_D_", "playAlarm Exception:" + e.message)
            }
        }

        /**
         * Only the stream, the band and the loaded sample are reset; the pool and the descriptor
         * stay open for the next play call.
         */
        fun stopAlarm() {
            if (streamId > 0) {
                soundPool?.stop(streamId)
                streamId = 0
            }
            currentIndex = -1
            soundPool?.unload(loadedSoundId)
            loadedSoundId = -1
        }
    }
}
