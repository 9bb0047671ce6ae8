package com.rp.radicalpadel.clases;

import androidx.core.content.FileProvider;

/**
 * Subclassed so the provider can be declared under its own name in the manifest.
 */
public class GenericFileProvider extends FileProvider {
    // Clase genérica que extiende FileProvider que se referencia gracias al Manifest de la app
}
