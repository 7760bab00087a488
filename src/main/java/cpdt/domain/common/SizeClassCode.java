package cpdt.domain.common;

/**
 * Size class of a mail piece: standard or one of the two oversizes.
 */
public enum SizeClassCode {
    STANDARD, OS1, OS2
}
