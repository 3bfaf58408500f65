/*
 * Names the six button kinds a button widget can be given.
 */
package enums

enum class ButtonType {
    FilledColorBtn,
    StrokeBtn,
    NoBackgroundBtn,
    TextBtn,
    AddTextBtn,
    IconBtn,
}
