/*
 * Adds nothing to FileProvider; dialogScreen requests the authority ending in
 * .GenericFileProvider.
 */
package com.lanvirix.tort_surot_bir_soz;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider { }
