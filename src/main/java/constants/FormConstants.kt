package constants

// Constants of the form widgets.
object FormConstants {
    // Names of the field actions that open a selection page whose result comes back through the back stack.
    val selectActionNames = setOf("select")
}
