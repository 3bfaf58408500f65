package com.vallalin.fdwork.template.repo

import android.os.Parcel

import java.util.Date

/**
 * Read [Date] type object, handle of null
 * */
fun Parcel.readDate() : Date? {
    // -1 stands for null, so a Date whose time is exactly -1 ms reads back as null.
    val dateLong = readLong()
    return if (dateLong != -1L) Date(dateLong) else null
}

/**
 * Write [Date] type object, handle of null
 * */
fun Parcel.writeDate(date: Date?) {
    // Must be read with readDate at the same position in the parcel.
    writeLong(date?.time ?: -1)
}
