package com.renviren.android.rockidentifier.app.story.listeners

/**
 * A story page's events for its host: continue (onAdFinished), skip (onAdShown) and the end of
 * the page's timer (onAdSkipped), each with whether this is the last story and its last page.
 */
interface StoryListener {
    fun onAdShown(isCompleted: Boolean, isLoaded: Boolean)
    fun onAdFinished(isCompleted: Boolean, isLoaded: Boolean)
    fun onAdSkipped(isCompleted: Boolean, isLoaded: Boolean)
}
