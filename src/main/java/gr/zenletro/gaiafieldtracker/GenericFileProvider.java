/*
 * Empty subclass of the androidx FileProvider that adds no behaviour of its own.
 */
package gr.zenletro.gaiafieldtracker;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
