package main

import timber.log.Timber

/** The app's log output: Timber's debug tree, planted when the application starts. */
class AppLogger : Timber.DebugTree()
