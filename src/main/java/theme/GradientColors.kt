package theme

import androidx.compose.ui.graphics.Color

// Start and end colours of the gradient function icons (the values are not in the tree: plain stand-ins
// in the brand's palette)
val blue_0 = Color(0xFF4A8CFF)
val blue_1 = Color(0xFF1A4C9C)
val green_0 = Color(0xFF5DD39E)
val green_1 = Color(0xFF1E9E6A)
val crank_0 = Color(0xFFFFB75E)
val crank_1 = Color(0xFFED8F03)
val confirm_0 = Color(0xFF9B8CFF)
val confirm_1 = Color(0xFF6200EE)
val red_0 = Color(0xFFFF7A7A)
val red_1 = Color(0xFFE53935)
val primary_c = Color(0xFF1A4C9C)
val red = Color(0xFFE53935)

// Border colour of a selected function, by the ordinal of its gradient style
val gradientColor0 = blue_1
val gradientColor1 = green_1
val gradientColor2 = crank_1
val gradientColor3 = confirm_1
val gradientColor4 = red_1
val gradientColor5 = primary_c
