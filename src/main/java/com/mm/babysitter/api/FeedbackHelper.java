package com.mm.babysitter.api;

/** The feedback screen's requests (its conversation itself goes through the feedback service). */
public class FeedbackHelper extends ApiClient {
}
