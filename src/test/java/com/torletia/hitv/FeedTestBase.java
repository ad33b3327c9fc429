/*
 * Gives each test a feed field that stopFeed shuts down afterwards; a test that stops the feed
 * itself sets the field to null.
 */
package com.torletia.hitv;

import org.junit.After;
import org.junit.Before;

import videofeed.FeedServer;

/** Base of the tests that serve a feed: resets the app's static state, stops the feed after each test. */
abstract class FeedTestBase {
    FeedServer feed;

    @Before
    public void resetState() {
        AppTestSupport.resetApp();
    }

    @After
    public void stopFeed() {
        if (feed != null) {
            feed.stop();
        }
    }
}
