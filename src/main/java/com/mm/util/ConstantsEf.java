package com.mm.util;

public class ConstantsEf
{
}
