package app.usecase

import androidx.lifecycle.ViewModel

/**
 * The view model a tabbed toolbar and the date-range picker dialog are handed; they read nothing from it yet.
 */
class FlexDataSource : ViewModel()
