package com.renviren.android.rockidentifier.app.story.listeners

/**
 * A story page's events for its host: continue, skip and the end of the page's timer, each with
 * whether this is the last story and its last page.
 */
interface StoryListener {
    fun onSkip(isLastStory: Boolean, isLastStoryPage: Boolean)
    fun onContinue(isLastStory: Boolean, isLastStoryPage: Boolean)
    fun onTimerEnd(isLastStory: Boolean, isLastStoryPage: Boolean)
}
