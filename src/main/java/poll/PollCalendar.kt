package poll

import app.poll.calendar.Loader

/** The issue notifier's poll calendar transport (one [Loader] per URL). */
typealias DefaultPollCalendarTransport = app.poll.calendar.DefaultPollCalendarTransport

/** Poll delay by the time left to the next deadline. */
typealias PollSchedule = app.poll.calendar.DelayFunction

fun DefaultPollCalendarTransport.loader(url: String): Loader = endpointFor(url)
