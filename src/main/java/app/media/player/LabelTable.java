/*
 * Holds a fixed, ordered array of bracketed text labels, where each label's index is its position
 * in the literal.
 */
package app.media.player;

public class LabelTable {
	public static String labels[]={"[微笑]","[撇嘴]","[色]","[发呆]","[得意]","[流泪]","[害羞]","[闭嘴]","[睡]",
		"[大哭]","[尴尬]","[发怒]","[调皮]","[龇牙]","[惊讶]","[难过]","[酷]","[冷汗]","[抓狂]","[吐]","[偷笑]",
		"[可爱]","[白眼]","[傲慢]","[饿]","[困]","[惊恐]","[流汗]","[憨笑]","[大兵]","[奋斗]","[咒骂]","[疑问]",
		"[嘘]","[晕]"};
}
