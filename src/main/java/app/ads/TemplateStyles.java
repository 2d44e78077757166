package app.ads;

/**
 * Styling handed to a native-ad TemplateView; the template keeps its layout's own look.
 */
public class TemplateStyles {
}
