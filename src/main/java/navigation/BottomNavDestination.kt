package navigation

import app.routes.RouterRequest

/**
 * An entry of the home bottom bar: the tab route [path], its [label] (also the tab's name) and the
 * drawables shown when selected / not selected (none for the centre Creation button).
 */
open class BottomNavDestination(
    path: String,
    val label: String,
    val selectedIcon: Int? = null,
    val unselectedIcon: Int? = null,
) : RouterRequest(path, path, label)

class TabItemHome(path: String, name: String, selectedImage: Int, image: Int) :
    BottomNavDestination(path, name, selectedImage, image)

class TabItemCases(path: String, name: String, selectedImage: Int, image: Int) :
    BottomNavDestination(path, name, selectedImage, image)

class TabItemNew(path: String, name: String) : BottomNavDestination(path, name)

class TabItemHours(path: String, name: String, selectedImage: Int, image: Int) :
    BottomNavDestination(path, name, selectedImage, image)

class TabItemFinance(path: String, name: String, selectedImage: Int, image: Int) :
    BottomNavDestination(path, name, selectedImage, image)
