package kr.seltaria.seltaria.item;

/**
 * Declares no fields or methods; it does not extend BannerItem.
 */
public class NationFlagItem {}
