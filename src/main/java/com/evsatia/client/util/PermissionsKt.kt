/*
 * The Context extensions report whether a single permission is granted. The Fragment extensions
 * request through the fragment, so the answer arrives in that fragment's
 * onRequestPermissionsResult. The request helpers return at once; the result comes later.
 */
package com.evsatia.client.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat

/**
 * Runtime permission checks and requests for the device checks. Requests use code 1234, the code
 * the permission screens handle in onRequestPermissionsResult.
 */
private const val PERMISSION_REQUEST_CODE = 1234

/**
 * Only PERMISSION_GRANTED counts, so a denied permission or any other value gives false.
 */
private fun Context.isGranted(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Context.hasAudioPermission() = isGranted(Manifest.permission.RECORD_AUDIO)

fun Context.hasVideoPermission() = isGranted(Manifest.permission.CAMERA)

/**
 * Checks only the write permission, the first of the two that requestStoragePermission asks for.
 */
fun Context.hasStoragePermission() = isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * A single-entry request, so its grantResults has one element.
 */
fun Fragment.requestAudioPermission() =
        requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), PERMISSION_REQUEST_CODE)

/** The video screen reads two results: the camera and the microphone that records with it. */
fun Fragment.requestVideoPermission() =
        requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), PERMISSION_REQUEST_CODE)

/** The report download reads two results: writing and reading the downloads folder. */
fun Fragment.requestStoragePermission() =
        requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), PERMISSION_REQUEST_CODE)
