package ui

/** The name a config gives a workflow action (the server's action names start upper-case: "View", "Submit") */
fun flowActionName(name: String): String = name.replaceFirstChar { it.uppercaseChar() }

/** Whether two workflow action names name the same action (case aside) */
fun isSameFlowAction(name: String?, other: String?): Boolean = name != null && name.equals(other, ignoreCase = true)
