/*
 * Chooses a document icon from a type string and draws it as a centered, fit-scaled vector image.
 * The type is lowercased and matched against short names, extensions with or without a leading
 * dot, and MIME types. A null type or any unmatched value gets the unknown-document icon.
 */
package com.vallalin.fdwork.compose.widget.files

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource

import com.vallalin.fdwork.R
import com.vallalin.fdwork.template.widget.resize

@Composable
fun ComposeDocumentImage(
    modifier: Modifier = Modifier,
    type: String? = null
) {

    // For example, ".DOCX" lowercases to ".docx" and picks the word icon, while "image/gif"
    // matches no listed value and gets the unknown icon.
    val imgResource = when (type?.lowercase()) {
        "pdf", ".pdf", "application/pdf" -> R.drawable.ic_pdf

        "doc", "dotx", ".doc", ".dotx", "docx", ".docx",
        "word", "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            -> R.drawable.ic_word

        "ppt", ".ppt", "pptx", ".pptx",
        "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            -> R.drawable.ic_ppt

        "exl", "xlt", "xls", ".xls", "xlsx", ".xlsx", ".xlt",
        "application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"

            -> R.drawable.ic_exl

        "jpg", ".jpg", "png", ".png", "jpeg", ".jpeg", "gif", ".gif", "image", "image/jpeg", "image/png"
            -> R.drawable.ic_jpg

        "txt", ".txt", "text/plain"
            -> R.drawable.ic_txt

        "mp4", ".mp4", "mpeg", ".mpeg", "video/mp4", "video/mpeg"
            -> R.drawable.ic_video

        "folder"
            -> R.drawable.ic_folder

        else -> R.drawable.ic_unknown_doc
    }

    // The caller's modifier is chained after the fixed resize(40, 375) size, so it is applied on
    // top of that size.
    Image(
        painter = rememberVectorPainter(ImageVector.vectorResource(imgResource)),
        contentDescription = "DocumentImg",
        modifier = Modifier.size(resize(40, 375))
            .then(modifier),
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit
    )

}
